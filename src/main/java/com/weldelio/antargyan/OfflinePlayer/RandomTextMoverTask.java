/*
 * Sets the watermark text and colour on the activity's message view, then moves the view to a
 * random point on the screen.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomTextMoverTask implements Runnable {
    final FloatingTextTimerTask floating;

    RandomTextMoverTask(FloatingTextTimerTask floating) {
        this.floating = floating;
    }

    @Override
    public void run() {
        floating.activity.messageView.setTextColor(ContextCompat.getColor(floating.activity, R.color.For_Serial_Key));

        floating.activity.messageView.setText(floating.activity.watermarkText);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        floating.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Halving keeps the view's top-left corner in the upper-left quarter of the screen: on a
        // 1080x1920 display, x is drawn from 0 to 539 and y from 0 to 959; a dimension under 2
        // pixels gives nextInt(0), which throws.
        int width = displayMetrics.widthPixels / 2;
        int height = displayMetrics.heightPixels / 2;     //   screen height

        int randomX = new Random().nextInt(width);

        int randomY = new Random().nextInt(height);


        // Set the position of the TextView
        floating.activity.messageView.setX(randomX);
        floating.activity.messageView.setY(randomY);

    }
}
