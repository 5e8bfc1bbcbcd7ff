/*
 * Run for a UiRefreshTimerTask: it sets the activity's messageView to message in the serial key
 * colour and moves it to a random point in the top-left quarter of the screen.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class ScatterTextRunnable implements Runnable {
    final UiRefreshTimerTask task;

    ScatterTextRunnable(UiRefreshTimerTask uiRefreshTimerTask) {
        this.task = uiRefreshTimerTask;
    }

    @Override
    public void run() {
        this.task.activity.messageView.setTextColor(ContextCompat.getColor(this.task.activity, R.color.For_Serial_Key));
        this.task.activity.messageView.setText(this.task.activity.message);
        // Place the text at a random position within the top-left quarter of the screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.task.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int maxX = displayMetrics.widthPixels / 2;
        int maxY = displayMetrics.heightPixels / 2;
        // Each coordinate uses a new Random, and the bound is exclusive; on a 1920-pixel-tall
        // display maxY is 960, so y ranges from 0 to 959, and a size below 2 pixels makes nextInt
        // throw.
        int x = new Random().nextInt(maxX);
        int y = new Random().nextInt(maxY);
        this.task.activity.messageView.setX(x);
        this.task.activity.messageView.setY(y);
    }
}
