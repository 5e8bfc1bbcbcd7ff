/*
 * Runnable posted from UiTimerTask that shows the activity's lastUrl in titleText with a fixed
 * colour. It then moves that text to a random spot in the top-left quarter of the screen.
 */
package com.weldelio.antargyan.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomMoveRunnable implements Runnable {

    final UiTimerTask owner;

    RandomMoveRunnable(UiTimerTask task) {
        owner = task;
    }

    @Override
    public void run() {
        try {
            owner.activity.titleText.setTextColor(ContextCompat.getColor(owner.activity, R.color.For_Serial_Key));
            owner.activity.titleText.setText(owner.activity.lastUrl);

            DisplayMetrics metrics = new DisplayMetrics();
            owner.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int smallWidth = (metrics.widthPixels / 2);
            int smallHeight = (metrics.heightPixels / 2);
            // nextInt(n) gives 0 to n-1, so on a 1080 by 1920 screen x falls in 0..539 and y in
            // 0..959; a bound of 0, from a dimension under 2 pixels, throws and is caught below.
            int updatedX = new Random().nextInt(smallWidth);
            int updatedY = new Random().nextInt(smallHeight);
            owner.activity.titleText.setX(updatedX);
            owner.activity.titleText.setY(updatedY);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
