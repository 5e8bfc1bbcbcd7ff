/*
 * Drives the exam countdown on the particular test screen. Each tick rewrites the time label as
 * hours, minutes and seconds, then saves an Answer built from stored preference values. Finishing
 * shows the time-up text and saves one last Answer before dismissing the activity's dialogs. The
 * activity supplies the label, resources, preferences, calculator and extraTime counter that both
 * callbacks use.
 */
package com.weldelio.antargyan.Activities;

import android.os.CountDownTimer;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.shared.ExamStrings;
import com.weldelio.antargyan.ZoomRio.shared.format.TimerStrings;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class ParticularTestCountdownTimer extends CountDownTimer {
    final particularTestActivity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.timeLabel.setText("");
        NumberFormat f = new DecimalFormat(TimerStrings.decode(""));
        // Example: 3723000 ms left gives 1 hour (3723000 / 3600000), 2 minutes (62 % 60) and 3
        // seconds (3723 % 60). Hours wrap back to 0 past 24.
        long hour = (millisUntilFinished / 3600000) % 24;
        long min = (millisUntilFinished / 60000) % 60;
        long sec = (millisUntilFinished / 1000) % 60;
        this.activity.timeLabel.setText(new StringBuilder().insert(0, this.activity.resources.getString(R.string.particulartestActivity_Exam_Time)).append(f.format(hour)).append(this.activity.resources.getString(R.string.NewRioActivity_Hr)).append(ExamStrings.decode("")).append(f.format(min)).append(this.activity.resources.getString(R.string.NewRioActivity_Min)).append(TimerStrings.decode("")).append(f.format(sec)).append(this.activity.resources.getString(R.string.NewRioActivity_Sec)).toString());
        // extraTime drops by one on every tick, and its new value becomes the saved Answer's id,
        // so each tick saves under a different id.
        this.activity.extraTime--;
        String id = String.valueOf(this.activity.extraTime);
        long startingTime = this.activity.prefs.getLong(ExamStrings.decode(""), 0);
        long timeSpent = this.activity.prefs.getLong(TimerStrings.decode(""), 0);
        this.activity.prefs.getLong(ExamStrings.decode(""), 0);
        int status = this.activity.prefs.getInt(TimerStrings.decode(""), 0);
        Answer answer = new Answer();
        answer.setId(id);
        answer.setStartTime(startingTime);
        answer.setTimeSpent(timeSpent);
        answer.setStatus(status);
        // Called on every tick, so the calculator receives a save roughly once per
        // countDownInterval.
        this.activity.calculator.saveAnswer(answer);
    }

    @Override
    public void onFinish() {
        this.activity.timeLabel.setText(this.activity.resources.getString(R.string.particulartestActivity_TIME_UP));
        // Drops the activity's reference to this timer once the countdown has finished.
        this.activity.secondTimer = null;
        long startingTime = this.activity.prefs.getLong(ExamStrings.decode(""), 0);
        long timeSpent = this.activity.prefs.getLong(TimerStrings.decode(""), 0);
        this.activity.prefs.getLong(ExamStrings.decode(""), 0);
        int status = this.activity.prefs.getInt(TimerStrings.decode(""), 0);
        Answer answer = new Answer();
        // The final Answer uses a fixed id rather than the extraTime counter.
        answer.setId(ExamStrings.decode(""));
        answer.setStartTime(startingTime);
        answer.setTimeSpent(timeSpent);
        answer.setStatus(status);
        this.activity.calculator.saveAnswer(answer);
        // Dialogs are dismissed only after the final answer has been saved.
        this.activity.dismissDialogs();
    }

    ParticularTestCountdownTimer(particularTestActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
}
