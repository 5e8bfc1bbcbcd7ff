/*
 * Advances a test screen to the next question when the next button is clicked. It reads and
 * updates the activity's shared state: questionIndex and globalIndexPart move forward together,
 * and counter selects which builder fills answerText. The three WebViews are then reloaded with
 * HTML built from looked-up fragments around the question's content, position, id and answerText.
 * At the last question it instead disables the next button and shows a long toast.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.ModelStrings;
import com.weldelio.antargyan.ModuleDownload.DownloadStrings;
import com.weldelio.antargyan.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class NextQuestionClickListener implements View.OnClickListener {
    NextQuestionClickListener(particularTestActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Advance only while a later question exists. With 5 questions, indexes 0 through 3 move
        // on, and index 4 falls to the else branch.
        if (mActivity.questionIndex < (mActivity.questions.length - 1)) {
            mActivity.questionIndex++;
            mActivity.globalIndexPart++;
            // One-based position for display. Moving from index 2 to index 3 gives num 4.
            int num = mActivity.questionIndex + 1;

            // After any advance a previous question exists, so the back button is enabled.
            mActivity.backButton.setEnabled(true);
            // Counter values 0 and 2 both call buildAnswerText, 1 calls buildOptionText and 3
            // calls buildDescriptionText. Any other value builds nothing and leaves answerText as
            // it was. This must run before the footer below, which embeds answerText.
            if (mActivity.counter == 0) {
                mActivity.buildAnswerText();
            }
            if (mActivity.counter == 1) {
                mActivity.buildOptionText();
            }
            if (mActivity.counter == 2) {
                mActivity.buildAnswerText();
            }
            if (mActivity.counter == 3) {
                mActivity.buildDescriptionText();
            }
            // The null test comes first, so isEmpty is never called on null content.
            if ((mActivity.questions[mActivity.questionIndex].getContent() == null)
                    || (mActivity.questions[mActivity.questionIndex].getContent().isEmpty())) {

                // No content: hide both views
                mActivity.placeholderView.setVisibility(View.GONE);
                mActivity.headerWebView.setVisibility(View.GONE);

            } else {
                // Use the HTML content view
                mActivity.headerWebView.setVisibility(View.VISIBLE);
                mActivity.placeholderView.setVisibility(View.VISIBLE);
                String headerPrefix = ModelStrings.lookup("");
                String headerBody = DownloadStrings.lookup("")
                        + mActivity.questions[mActivity.questionIndex].getContent().toString()
                        + ModelStrings.lookup("");
                String headerSuffix = DownloadStrings.lookup("");
                mActivity.headerWebView.loadDataWithBaseURL(ModelStrings.lookup(""),
                        headerPrefix + headerBody + headerSuffix,
                        DownloadStrings.lookup(""), "", null);
            }

            // The detail HTML shows position num out of amount, together with the question id.
            int index = mActivity.questionIndex;
            String amount = String.valueOf(mActivity.amount);
            String prefix = ModelStrings.lookup("");
            String body = DownloadStrings.lookup("") + num + ModelStrings.lookup("") + amount
                    + DownloadStrings.lookup("") + mActivity.questions[index].getId()
                    + ModelStrings.lookup("");
            String suffix = DownloadStrings.lookup("");
            String detailHtml = prefix + body + suffix;
            mActivity.detailWebView.loadDataWithBaseURL(ModelStrings.lookup(""), detailHtml,
                    DownloadStrings.lookup(""), "", null);
            String footerPrefix = ModelStrings.lookup("");
            String footerBody = DownloadStrings.lookup("") + mActivity.answerText + ModelStrings.lookup("");
            String footerSuffix = DownloadStrings.lookup("");
            String footerHtml = footerPrefix + footerBody + footerSuffix;
            mActivity.footerWebView.loadDataWithBaseURL(ModelStrings.lookup(""), footerHtml,
                    DownloadStrings.lookup(""), "", null);
        } else {
            // Last question reached: disable the next button
            mActivity.nextButton.setEnabled(false);
            // Let's let them know they are at the last one
            String strLast = mActivity.resources.getString(R.string.particulartestActivity_last_question);
            FancyToast.makeText(mActivity.getApplicationContext(), strLast,
                    FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
        }
    }

    final particularTestActivity mActivity;
}
