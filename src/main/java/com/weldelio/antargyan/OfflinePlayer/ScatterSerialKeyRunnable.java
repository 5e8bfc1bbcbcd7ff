/*
 * Run for a PostToUiTask: it sets the activity's myText to displayText in the serial key colour
 * and moves it to a random point in the top-left quarter of the screen.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class ScatterSerialKeyRunnable implements Runnable {
    final PostToUiTask task;

    ScatterSerialKeyRunnable(PostToUiTask postToUiTask) {
        this.task = postToUiTask;
    }

    @Override
    public void run() {
        this.task.activity.myText.setTextColor(ContextCompat.getColor(this.task.activity, R.color.For_Serial_Key));
        this.task.activity.myText.setText(this.task.activity.displayText);
        // Place the serial key at a random position within the top-left quarter of the screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.task.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int maxX = displayMetrics.widthPixels / 2;
        int maxY = displayMetrics.heightPixels / 2;
        // The nextInt bound is exclusive, so on a 1080-pixel-wide display maxX is 540 and x ranges
        // from 0 to 539; a width below 2 pixels gives a bound of 0, and nextInt throws.
        int x = new Random().nextInt(maxX);
        int y = new Random().nextInt(maxY);
        this.task.activity.myText.setX(x);
        this.task.activity.myText.setY(y);
    }
}
