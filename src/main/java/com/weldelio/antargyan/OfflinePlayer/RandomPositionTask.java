/*
 * Sets the title label's color and watermark text, then moves the label to a random point in the
 * upper-left quarter of the screen.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomPositionTask implements Runnable {
    final UiThreadTimerTask outer;
    @Override
    public void run() {
        outer.outer.titleText.setTextColor(ContextCompat.getColor(outer.outer, R.color.For_Serial_Key));
        outer.outer.titleText.setText(outer.outer.watermarkText);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        outer.outer.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // Example: on a 1080×1920 display, x is drawn from 0–539 and y from 0–959. nextInt needs a
        // positive bound, so each dimension must be at least 2 pixels.
        int x = width / 2;
        int y = height / 2;
        // Place the label at a random spot within the upper-left quarter of the screen
        x = new Random().nextInt(x);
        y = new Random().nextInt(y);
        outer.outer.titleText.setX(x);
        outer.outer.titleText.setY(y);
    }

    RandomPositionTask(UiThreadTimerTask uiThreadTimerTask) {
        this.outer = uiThreadTimerTask;
    }
}
