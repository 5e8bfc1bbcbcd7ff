/*
 * Countdown timer for a test run by renderTest. Each tick shows the remaining time as hours,
 * minutes and seconds and lowers the owner's currentTimeout by one. It then saves a LayoutConfig
 * row built from that count, three preference values and the first question's row count through
 * the owner's repository. On finish it shows a time-up label, clears answerTimer, saves a final
 * row and calls finishExam.
 */
package com.weldelio.antargyan.Activities;

import android.os.CountDownTimer;

import com.weldelio.antargyan.Models.LayoutConfig;
import com.weldelio.antargyan.Models.RatingDao;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.StringKeys;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class RatingTestTimer extends CountDownTimer {
    final renderTest owner;

    RatingTestTimer(renderTest testRenderer, long milliseconds, long countDownInterval) {
        super(milliseconds, countDownInterval);
        owner = testRenderer;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        owner.resultLabel.setText("");
        NumberFormat f = new DecimalFormat(RatingDao.getKey(""));
        // Example: 3,725,000 ms left gives hour 1, min 62 % 60 = 2 and sec 3725 % 60 = 5. The % 24
        // makes the hour wrap for times beyond a day.
        long hour = (millisUntilFinished / 3600000) % 24;
        long min = (millisUntilFinished / 60000) % 60;
        long sec = (millisUntilFinished / 1000) % 60;
        String elapsedTime = new StringBuilder().insert(0, owner.resources.getString(R.string.particulartestActivity_Section_Time)).append(f.format(hour)).append(owner.resources.getString(R.string.NewRioActivity_Hr)).append(StringKeys.getKey("")).append(f.format(min)).append(owner.resources.getString(R.string.NewRioActivity_Min)).append(RatingDao.getKey("")).append(f.format(sec)).append(owner.resources.getString(R.string.NewRioActivity_Sec)).toString();
        owner.resultLabel.setText(elapsedTime);

        // currentTimeout drops by one on every tick whatever countDownInterval is, so it counts
        // ticks rather than a fixed unit of time.
        owner.currentTimeout -= 1;
        String presentStatus = String.valueOf(owner.currentTimeout);
        int entryId = owner.prefs.getInt(StringKeys.getKey(""), 0);
        long timezoneOffsetSeconds = owner.prefs.getLong(RatingDao.getKey(""), 0);
        long nextHeartbeatMillis = owner.prefs.getLong(StringKeys.getKey(""), 0);

        LayoutConfig row =  new LayoutConfig();
        row.setCode(presentStatus);
        row.setPriority(entryId);
        row.setDuration(nextHeartbeatMillis);
        // The long preference value is cast to int, so values outside int range are truncated.
        row.setUpdatedAt((int) timezoneOffsetSeconds);
        // questions must hold at least one element, or this line throws on every tick.
        row.setRows(owner.questions[0].getRowCount());
        owner.repository.save(row);
    }

    @Override
    public void onFinish() {
        owner.resultLabel.setText(owner.resources.getString(R.string.particulartestActivity_TIME_UP));
        // answerTimer is cleared before finishExam runs, so the owner no longer refers to this
        // finished timer.
        owner.answerTimer = null;

        int entryId = owner.prefs.getInt(RatingDao.getKey(""), 0);
        long timezoneOffsetSeconds = owner.prefs.getLong(StringKeys.getKey(""), 0);
        long nextHeartbeatMillis = owner.prefs.getLong(RatingDao.getKey(""), 0);

        LayoutConfig row = new LayoutConfig();
        row.setCode(StringKeys.getKey(""));
        row.setPriority(entryId);
        row.setDuration(nextHeartbeatMillis);
        row.setUpdatedAt((int) timezoneOffsetSeconds);
        row.setRows(owner.questions[0].getRowCount());
        owner.repository.save(row);

        owner.finishExam();
    }
}
