package com.weldelio.antargyan.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weldelio.antargyan.Models.AttemptReport;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;

// Score card of a test ended with "End exam": its answers are stored (kept until they are submitted), the
// card (the given score plus the marks of the right answers, out of the test's questions) is stored where
// the result reads it, and the test ends as its other end paths do: online the answers are submitted and the
// server's reply opens the result; offline the result opens on the stored answers.
class scoreCardHelper {

    scoreCardHelper(int answeredIndex, String correctAnswers, int totalQuestions, int attemptCount,
                    long totalMarks, float score, particularTestActivity activity) {
        int module = activity.prefs.getInt(DataKeys.getKey(""), 0);
        activity.calculator.updateDetails(activity.answers, module, activity.savedStartTime, activity.testId);
        for (Settings2 answer : activity.answers) {
            if (answer.getVersion() > 0 && answer.getSelection() > 0) {
                score += answer.getStep();
            }
        }
        AttemptReport card = new AttemptReport();
        card.setTestSchedule(activity.savedStartTime);
        card.setTestId(activity.testId);
        card.setModuleNumber(module);
        card.setScore(String.valueOf(score));
        card.setQuestionCount(totalQuestions);
        activity.calculator.insertReport(card);
        if (activity.secondTimer != null) {
            activity.secondTimer.cancel();
        }
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            activity.submitTestResults();
        } else {
            activity.startActivity(new Intent(activity, MCQExamDetailReport.class));
            activity.finish();
        }
    }
}
