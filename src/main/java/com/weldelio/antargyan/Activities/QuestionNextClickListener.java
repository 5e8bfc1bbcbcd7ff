/*
 * Next button handler for the test screen. It advances to the next question, rebuilds the text for
 * the current mode, and reloads the explanation, info and detail web views with HTML assembled
 * from decoded fragments. On the last question it shows a toast and disables the answer button
 * instead.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Network.StreamUtils;
import com.weldelio.antargyan.R;
import com.shashank.sony.fancytoastlib.FancyToast;

class QuestionNextClickListener implements android.view.View.OnClickListener {

    final renderTest owner;


    @Override
    public void onClick(View view) {
        // Advances only while a later question exists. For example, with 5 questions and
        // questionIndex 4, the else branch runs.
        if (owner.questionIndex < owner.questions.length - 1) {
            owner.questionIndex = owner.questionIndex + 1;
            owner.globalIndex = owner.globalIndex + 1;
            // pageIndex is the 1-based number of the question now shown, so index 0 maps to page
            // 1. globalIndex moves by one alongside questionIndex.
            owner.pageIndex = owner.questionIndex + 1;
            owner.backButton.setEnabled(true);
            // Modes 0 and 2 both use buildAnswerText. Any mode outside 0 to 3 rebuilds nothing,
            // and the web views are still reloaded.
            if (owner.mode == 0) {
                owner.buildAnswerText();
            }
            if (owner.mode == 1) {
                owner.buildDisplayText2();
            }
            if (owner.mode == 2) {
                owner.buildAnswerText();
            }
            if (owner.mode == 3) {
                owner.buildMessage();
            }
            // The explanation label and web view are shown only when the new question has a
            // non-null, non-empty explanation; otherwise both are hidden.
            if (owner.questions[owner.questionIndex].getExplanation() != null && !owner.questions[owner.questionIndex].getExplanation().isEmpty()) {
                owner.explanationWebView.setVisibility(View.VISIBLE);
                owner.explanationLabel.setVisibility(View.VISIBLE);
                String explanationHtml = StreamUtils.decode("") + RioLiveSettings.decode("")
                        + owner.questions[owner.questionIndex].getExplanation().toString()
                        + StreamUtils.decode("") + RioLiveSettings.decode("");
                owner.explanationWebView.loadDataWithBaseURL(StreamUtils.decode(""),

                        explanationHtml, RioLiveSettings.decode(""), "", null);
            } else {
                owner.explanationLabel.setVisibility(View.GONE);
                owner.explanationWebView.setVisibility(View.GONE);

            }
            // The info HTML combines the 1-based page number, the elapsed milliseconds and the new
            // question's text.
            String infoHtml = StreamUtils.decode("") + RioLiveSettings.decode("") + owner.pageIndex
                    + StreamUtils.decode("") + owner.elapsedMillis
                    + RioLiveSettings.decode("") + owner.questions[owner.questionIndex].getQuestion()
                    + StreamUtils.decode("") + RioLiveSettings.decode("");
            owner.infoWebView.loadDataWithBaseURL(StreamUtils.decode(""),
                    infoHtml, RioLiveSettings.decode(""), "", null);

            // displayText is read after the mode-specific build step above has run.
            String detailHtml = StreamUtils.decode("") + RioLiveSettings.decode("") + owner.displayText
                    + StreamUtils.decode("") + RioLiveSettings.decode("");
            owner.detailWebView.loadDataWithBaseURL(StreamUtils.decode(""),
                    detailHtml, RioLiveSettings.decode(""), "", null);

        } else {
            // This branch leaves the back button unchanged and only disables the answer button.
            FancyToast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.particulartestActivity_last_question), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
            owner.answerButton.setEnabled(false);
        }

    }

    QuestionNextClickListener(renderTest renderTest) {
        owner = renderTest;
    }
}
