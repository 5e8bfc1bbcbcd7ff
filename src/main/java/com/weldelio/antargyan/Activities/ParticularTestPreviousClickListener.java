/*
 * Previous-question handler for the particular test screen. While questionIndex is above zero it
 * re-enables the next button and calls a build method chosen by counter. It then loads the
 * previous question's header, numbered body and answerText into three WebViews and decrements both
 * indices. At the first question it disables the back button and shows a toast instead.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.ApiClient;
import com.shashank.sony.fancytoastlib.FancyToast;

class ParticularTestPreviousClickListener implements View.OnClickListener {
    final particularTestActivity activity;

    ParticularTestPreviousClickListener(particularTestActivity particulartestactivity) {
        this.activity = particulartestactivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.questionIndex > 0) {
            this.activity.nextButton.setEnabled(true);
            // counter values 0 and 2 both call buildAnswerText2, 1 calls buildQuestionText and 3
            // calls buildAnswer; any other value calls none of them.
            if (this.activity.counter == 0) {
                this.activity.buildAnswerText2();
            }
            if (this.activity.counter == 1) {
                this.activity.buildQuestionText();
            }
            if (this.activity.counter == 2) {
                this.activity.buildAnswerText2();
            }
            if (this.activity.counter == 3) {
                this.activity.buildAnswer();
            }
            // The previous question is element questionIndex - 1, for example element 2 when
            // questionIndex is 3. A null or empty path hides both header views.
            if (this.activity.questions[this.activity.questionIndex - 1].getPath() == null || this.activity.questions[this.activity.questionIndex - 1].getPath().isEmpty()) {
                this.activity.placeholderView.setVisibility(View.GONE);
                this.activity.headerWebView.setVisibility(View.GONE);
            } else {
                this.activity.headerWebView.setVisibility(View.VISIBLE);
                this.activity.placeholderView.setVisibility(View.VISIBLE);
                this.activity.headerWebView.loadDataWithBaseURL(ApiClient.decode(""), ApiClient.decode("") + Booking.decode("") + this.activity.questions[this.activity.questionIndex - 1].getPath().toString() + ApiClient.decode("") + Booking.decode(""), Booking.decode(""), "", null);
            }
            // questionIndex is not yet decremented, so it serves as the 1-based number of the
            // element shown, for example 3 for element 2, placed next to amount.
            this.activity.detailWebView.loadDataWithBaseURL(ApiClient.decode(""), ApiClient.decode("") + Booking.decode("") + this.activity.questionIndex + ApiClient.decode("") + this.activity.amount + Booking.decode("") + this.activity.questions[this.activity.questionIndex - 1].getCode() + ApiClient.decode("") + Booking.decode(""), Booking.decode(""), "", null);
            this.activity.footerWebView.loadDataWithBaseURL(ApiClient.decode(""), ApiClient.decode("") + Booking.decode("") + this.activity.answerText + ApiClient.decode("") + Booking.decode(""), Booking.decode(""), "", null);
            // The decrements come after the loads so the index arithmetic above still uses the old
            // value.
            this.activity.globalIndexPart--;
            this.activity.questionIndex--;
            return;
        }
        this.activity.backButton.setEnabled(false);
        FancyToast.makeText(this.activity.getApplicationContext(), this.activity.resources.getString(R.string.particulartestActivity_first_question), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
    }
}
