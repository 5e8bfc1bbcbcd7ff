/*
 * Runs on the UI thread for DisplayTextDocuments. It redraws mesText in a fixed colour with the
 * deviceKey text and moves it to a random spot in the screen's upper-left quarter.
 */
package com.weldelio.antargyan.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomPositionRunnable3 implements Runnable {
    final WatermarkTimerTask task;

    @Override
    public void run() {
        task.activity.mesText.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.mesText.setText(task.activity.deviceKey);
        DisplayMetrics dm = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int halfWidth = dm.widthPixels / 2;
        int halfHeight = dm.heightPixels / 2;
        // nextInt(bound) returns 0 to bound-1, so on a 1080x1920 screen x falls in 0..539 and y in
        // 0..959.
        int x = new Random().nextInt(halfWidth);
        int y = new Random().nextInt(halfHeight);
        task.activity.mesText.setX(x);
        task.activity.mesText.setY(y);
    }

    RandomPositionRunnable3(WatermarkTimerTask task) {
        this.task = task;
    }
}
