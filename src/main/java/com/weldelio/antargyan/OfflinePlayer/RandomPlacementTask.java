/*
 * Posted by the text overlay timer task, it resets the owning activity's overlay text and color
 * and moves the overlay to a random point within the top-left quarter of the screen.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomPlacementTask implements Runnable {
    final TextOverlayTimerTask textOverlayTask;

    @Override
    public void run() {
        //Set overlay text and its color
        textOverlayTask.activity.textView.setTextColor(ContextCompat.getColor(textOverlayTask.activity, R.color.For_Serial_Key));
        textOverlayTask.activity.textView.setText(textOverlayTask.activity.overlayText);

        //Get size of screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        textOverlayTask.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //Get Random Axis Values
        int widthLimit = displayMetrics.widthPixels / 2;
        int heightLimit = displayMetrics.heightPixels / 2;
        // nextInt excludes its bound, so on a 1080x1920 screen x falls in 0..539 and y in 0..959.
        // A dimension under 2 pixels gives a bound of 0, and nextInt then throws.
        int xAxis = new Random().nextInt(widthLimit);
        int yAxis = new Random().nextInt(heightLimit);

        //set Random Coordinates on screen
        textOverlayTask.activity.textView.setX(xAxis);
        textOverlayTask.activity.textView.setY(yAxis);

    }

    RandomPlacementTask(TextOverlayTimerTask overlay) {
        textOverlayTask = overlay;
    }
}
