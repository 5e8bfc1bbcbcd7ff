/*
 * Shows the serial key text in the serial-key colour and moves it to a random point within the
 * top-left quarter of the display, picking a new spot on each run.
 */
package com.weldelio.antargyan.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomTextPlacementRunnable implements Runnable {
    final ImageWatermarkTimerTask holder;

    @Override
    public void run() {
        this.holder.activity.resultText.setTextColor(ContextCompat.getColor(this.holder.activity, R.color.For_Serial_Key));
        this.holder.activity.resultText.setText(this.holder.activity.serialKeyText);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.holder.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int halfWidth = displayMetrics.widthPixels / 2;
        int halfHeight = displayMetrics.heightPixels / 2;
        // nextInt gives values from 0 to half minus one; a 1080-pixel width, for example, gives an
        // x from 0 to 539. A width or height under 2 pixels makes the bound 0, and nextInt then
        // throws.
        int x = new Random().nextInt(halfWidth);
        int y = new Random().nextInt(halfHeight);
        this.holder.activity.resultText.setX(x);
        this.holder.activity.resultText.setY(y);
    }

    RandomTextPlacementRunnable(ImageWatermarkTimerTask timerTask) {
        this.holder = timerTask;
    }
}
