/*
 * Runnable for a UiRefreshTask that repaints the activity's message text with the watermark string
 * in a fixed color, then moves that text to a new random position each time it runs.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomTextMover implements Runnable {
    final UiRefreshTask task;

    RandomTextMover(UiRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.messageText.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.messageText.setText(task.activity.watermarkText);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = task.activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        // Place the text somewhere inside the upper-left quarter of the screen
        int screenWidth = metrics.widthPixels / 2;
        int screenHeight = metrics.heightPixels / 2;
        // For a 1080-pixel-wide display the bound is 540, so x falls in 0..539; a half-size of
        // zero would make nextInt throw.
        int randX = new Random().nextInt(screenWidth);
        int randY = new Random().nextInt(screenHeight);
        task.activity.messageText.setX(randX);
        task.activity.messageText.setY(randY);
    }
}
