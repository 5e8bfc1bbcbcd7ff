/*
 * Runnable, bound to an OverlayTextTimerTask, that gives the task's activity overlay text its
 * serial-key colour and current text and then repositions it.
 */
package com.weldelio.antargyan.VOD;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomPositionRunnable implements Runnable {
    final OverlayTextTimerTask task;

    RandomPositionRunnable(OverlayTextTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.messageText.setTextColor(ContextCompat.getColor(task.activity, R.color.For_Serial_Key));
        task.activity.messageText.setText(task.activity.overlayText);
        // Move the overlay text to a random spot in the upper-left quarter of the screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        task.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Halving bounds the view's top-left corner: on a 1080x1920 display nextInt(540) and
        // nextInt(960) give x in 0 to 539 and y in 0 to 959. nextInt throws if a half comes out as
        // zero.
        int screenWidth = displayMetrics.widthPixels / 2;
        int screenHeight = displayMetrics.heightPixels / 2;
        int randomX = new Random().nextInt(screenWidth);
        int randomY = new Random().nextInt(screenHeight);
        task.activity.messageText.setX(randomX);
        task.activity.messageText.setY(randomY);
    }
}
