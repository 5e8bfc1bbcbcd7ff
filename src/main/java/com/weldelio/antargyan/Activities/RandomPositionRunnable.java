/*
 * Runnable that shows the activity's serial key in statusText with a dedicated color and moves
 * that view to a random point within the top-left quarter of the display.
 */
package com.weldelio.antargyan.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomPositionRunnable implements Runnable {
    final DisplayPdfTimerTask4 task;

    RandomPositionRunnable(DisplayPdfTimerTask4 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.statusText.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.statusText.setText(task.activity.serialKey);
        DisplayMetrics metrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int halfWidth = metrics.widthPixels / 2;
        int halfHeight = (metrics).heightPixels / 2;
        // nextInt(bound) returns 0 to bound minus 1. On a 1080×1920 display, X falls in 0..539 and
        // Y in 0..959.
        int randomX = (new Random()).nextInt(halfWidth);
        int randomY = (new Random()).nextInt(halfHeight);
        task.activity.statusText.setX(randomX);
        task.activity.statusText.setY(randomY);
    }
}
