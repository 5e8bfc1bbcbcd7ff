/*
 * Counts down an exam and shows the remaining time as hours, minutes and seconds in the owning
 * screen's duration label on every tick. Each tick also lowers the screen's lastScore counter and
 * saves it as an Answer, along with two times read from preferences and the zone of the first
 * question, through the screen's repository. On finish it shows the time-up text, clears the
 * screen's timer reference, saves a final Answer and calls resumeIfConnected.
 */
package com.weldelio.antargyan.Activities;

import android.os.CountDownTimer;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.PaddedCipher;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class ExamCountDownTimer extends CountDownTimer {

    final renderTest test;

    ExamCountDownTimer(renderTest renderTest, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        test = renderTest;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        test.durationLabel.setText("");
        NumberFormat f = new DecimalFormat(Answer2.lookup(""));
        // Example: 5,025,000 ms left gives hour 1, min 23 (83 % 60) and sec 45 (5025 % 60), each
        // padded through the DecimalFormat built above.
        long hour = ((millisUntilFinished / 3600000) % 24);
        long min = ((millisUntilFinished / 60000) % 60);
        long sec = ((millisUntilFinished / 1000) % 60);
        test.durationLabel.setText(new StringBuilder(test.resources.getString(R.string.particulartestActivity_Exam_Time)).append(f.format(hour)).append(test.resources.getString(R.string.NewRioActivity_Hr)).append(PaddedCipher.lookup("")).append(f.format(min)).append(test.resources.getString(R.string.NewRioActivity_Min)).append(Answer2.lookup("")).append(f.format(sec)).append(test.resources.getString(R.string.NewRioActivity_Sec)).toString());
        // Drops by one per tick, so the value saved below falls in step with the ticks.
        test.lastScore--;
        String answer = String.valueOf(test.lastScore);
        long startTime = test.prefs.getLong(PaddedCipher.lookup(""), 0);
        long endTime = test.prefs.getLong(Answer2.lookup(""), 0);
        test.prefs.getLong(PaddedCipher.lookup(""), 0);
        Answer answerObj = new Answer();
        answerObj.setValue(answer);
        answerObj.setStartTime(startTime);
        answerObj.setEndTime(endTime);
        // Reads questions[0], so the question array must hold at least one entry before the timer
        // starts.
        answerObj.setZone(test.questions[0].getZone());
        test.repository.save(answerObj);
    }

    @Override
    public void onFinish() {
        test.durationLabel.setText(test.resources.getString(R.string.particulartestActivity_TIME_UP));
        // Clearing the reference lets the owning screen tell that no countdown is running any
        // more.
        test.countDownTimer = null;
        long startTime = test.prefs.getLong(Answer2.lookup(""), 0);
        long endTime = test.prefs.getLong(PaddedCipher.lookup(""), 0);
        test.prefs.getLong(Answer2.lookup(""), 0);
        Answer answerObj = new Answer();
        answerObj.setValue(PaddedCipher.lookup(""));
        answerObj.setStartTime(startTime);
        answerObj.setEndTime(endTime);
        answerObj.setZone(test.questions[0].getZone());
        test.repository.save(answerObj);
        // Runs only after the final Answer is handed to the repository.
        test.resumeIfConnected();
    }
}
