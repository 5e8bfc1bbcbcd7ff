/*
 * CountDownTimer for a test screen. Each tick shows the remaining time as hours, minutes and
 * seconds in answerView and decrements the activity's elapsedTime counter. It then builds a
 * LayoutConfig from that counter and four values read from the activity's preferences and stores
 * it through the activity's calculator. On finish it shows a time-up message, clears the
 * activity's timer field, stores a LayoutConfig whose code is a decoded string instead of the
 * counter, and calls saveProgress.
 */
package com.weldelio.antargyan.Activities;

import android.os.CountDownTimer;

import com.weldelio.antargyan.Models.LayoutConfig;
import com.weldelio.antargyan.Models.TimerData;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class TestCountDownTimer extends CountDownTimer {
    final particularTestActivity activity;

    TestCountDownTimer(particularTestActivity activity, long startTime, long interval) {
        super(startTime, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        activity.answerView.setText("");

        NumberFormat formatter = new DecimalFormat(TimerData.getText(""));

        long hours;
        long minutes;
        long seconds;

        // For 3,725,000 ms left: hours = 3725000/3600000 = 1, minutes = 62 % 60 = 2, seconds =
        // 3725 % 60 = 5. The % 24 drops whole days, so 25 hours left displays as 1.
        hours = (millisUntilFinished / 3600000) % 24;
        minutes = (millisUntilFinished / 60000) % 60;
        seconds = (millisUntilFinished / 1000) % 60;

        String output = new StringBuilder().insert(0, activity.resources.getString(R.string.particulartestActivity_Section_Time)).append(formatter.format(hours)).append(activity.resources.getString(R.string.NewRioActivity_Hr)).append(StreamHolder.decode("")).append(formatter.format(minutes)).append(activity.resources.getString(R.string.NewRioActivity_Min)).append(TimerData.getText("")).append(formatter.format(seconds)).append(activity.resources.getString(R.string.NewRioActivity_Sec)).toString();
        activity.answerView.setText(output);
        // elapsedTime drops by one per tick whatever the tick interval, so it counts ticks rather
        // than milliseconds; its decimal string becomes the stored code.
        activity.elapsedTime = activity.elapsedTime - 1;
        Object val = activity.elapsedTime;
        String code = String.valueOf(val);

        int user = activity.prefs
                .getInt(StreamHolder.decode(""), 0);
        long valu = activity.prefs
                .getLong(TimerData.getText(""), 0);

        long pathout = activity.prefs
                .getLong(StreamHolder.decode(""), 0);
        int mode = activity.prefs
                .getInt(TimerData.getText(""), 0);

        LayoutConfig layoutConfig = new LayoutConfig();
        layoutConfig.setCode(code);

        layoutConfig.setPadding(user);
        layoutConfig.setTimestamp(pathout);
        // The long preference value is cast to int for setUpdatedAt, which keeps only its low 32
        // bits.
        layoutConfig.setUpdatedAt((int) valu);
        layoutConfig.setRows(mode);

        activity.calculator.store(layoutConfig);

    }

    @Override
    public void onFinish() {
        activity.answerView.setText(activity.resources.getString(R.string.particulartestActivity_TIME_UP));

        // The timer field is set to null before the final store and saveProgress, so the activity
        // no longer holds this finished timer.
        activity.timer = null;
        int user = activity.prefs
                .getInt(StreamHolder.decode(""), 0);
        long valu = activity.prefs
                .getLong(TimerData.getText(""), 0);

        long pathout = activity.prefs
                .getLong(StreamHolder.decode(""), 0);
        int mode = activity.prefs
                .getInt(TimerData.getText(""), 0);

        LayoutConfig layoutConfig = new LayoutConfig();
        layoutConfig.setCode(StreamHolder.decode(""));

        layoutConfig.setPadding(user);
        layoutConfig.setTimestamp(pathout);
        layoutConfig.setUpdatedAt((int) valu);
        layoutConfig.setRows(mode);

        activity.calculator.store(layoutConfig);
        activity.saveProgress();

    }
}
