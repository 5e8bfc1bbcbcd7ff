/*
 * Back-button handler for renderTest that steps one question backwards. When questionIndex is
 * above 0 it re-enables Next and refreshes the answer view for the current mode. It then fills the
 * explanation, question and detail web views from the previous question, and only after that
 * decrements globalIndex and questionIndex. At the first question it shows a toast and disables
 * the back button instead.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.common.PrefKeys;
import com.shashank.sony.fancytoastlib.FancyToast;

class PreviousQuestionClickListener implements View.OnClickListener {

    final renderTest test;

    PreviousQuestionClickListener(renderTest test) {
        this.test = test;
    }

    @Override
    public void onClick(View view) {
        // Index 0 is the first question, so there is nothing before it.
        if (this.test.questionIndex > 0) {
            this.test.nextButton.setEnabled(true);
            // Modes 0 and 2 both use updateAnswerView, mode 1 the multi-answer view and mode 3 the
            // text view. Any other mode refreshes no answer view.
            if (this.test.mode == 0) {
                this.test.updateAnswerView();
            }

            if (this.test.mode == 1) {
                this.test.updateMultiAnswerView();
            }

            if (this.test.mode == 2) {
                this.test.updateAnswerView();
            }

            if (this.test.mode == 3) {
                this.test.updateTextAnswerView();
            }

            // questionIndex still points at the current question here, so index - 1 is the target.
            // For example, at index 3 the explanation of questions[2] is shown.
            if (this.test.questions[this.test.questionIndex - 1].getExplanation() != null && !this.test.questions[this.test.questionIndex - 1].getExplanation().isEmpty()) {
                this.test.explanationWebView.setVisibility(View.VISIBLE);
                this.test.explanationLabel.setVisibility(View.VISIBLE);
                String header = RioLiveSettings.getHtmlTag("");
                String body = PrefKeys.getDefaultText("") + this.test.questions[this.test.questionIndex - 1].getExplanation().toString() + RioLiveSettings.getHtmlTag("");
                String footer = PrefKeys.getDefaultText("");
                this.test.explanationWebView.loadDataWithBaseURL(RioLiveSettings.getHtmlTag(""), header + body + footer, PrefKeys.getDefaultText(""), "", null);
            } else {
                // Without an explanation, both the label and its web view are removed from the
                // layout.
                this.test.explanationLabel.setVisibility(View.GONE);
                this.test.explanationWebView.setVisibility(View.GONE);
            }

            String header = RioLiveSettings.getHtmlTag("");
            // The number shown is questionIndex before the decrement, which is the 1-based
            // position of questions[questionIndex - 1]. For example, moving back from index 3
            // shows number 3 with the body of questions[2].
            String body = PrefKeys.getDefaultText("") + this.test.questionIndex + RioLiveSettings.getHtmlTag("") + this.test.elapsedMillis + PrefKeys.getDefaultText("") + this.test.questions[this.test.questionIndex - 1].getBody() + RioLiveSettings.getHtmlTag("");
            String footer = PrefKeys.getDefaultText("");
            this.test.infoWebView.loadDataWithBaseURL(RioLiveSettings.getHtmlTag(""), header + body + footer, PrefKeys.getDefaultText(""), "", null);
            String detailHeader = RioLiveSettings.getHtmlTag("");
            String detailBody = PrefKeys.getDefaultText("") + this.test.displayText + RioLiveSettings.getHtmlTag("");
            String detailFooter = PrefKeys.getDefaultText("");
            this.test.detailWebView.loadDataWithBaseURL(RioLiveSettings.getHtmlTag(""), detailHeader + detailBody + detailFooter, PrefKeys.getDefaultText(""), "", null);
            // Both counters drop only after every view has been built from the old index;
            // decrementing earlier would shift every lookup above by one.
            renderTest test = this.test;
            --test.globalIndex;
            --test.questionIndex;
        } else {
            FancyToast.makeText(this.test.getApplicationContext(), this.test.resources.getString(R.string.particulartestActivity_first_question), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
            this.test.backButton.setEnabled(false);
        }

    }

}
