/*
 * Runnable that sets the watermark label of the HTML refresh task's activity to the serial-key
 * colour and the watermark text. It then moves the label to a random position in the upper-left
 * quarter of the screen.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomMoveTask implements Runnable {
    final HtmlRefreshTimerTask2 outer;

    RandomMoveTask(final HtmlRefreshTimerTask2 outer) {
        this.outer = outer;
    }

    public void run() {
        this.outer.outer.myTextView.setTextColor(ContextCompat.getColor(this.outer.outer, R.color.For_Serial_Key));
        this.outer.outer.myTextView.setText(this.outer.outer.watermarkText);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.outer.outer.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The bounds are half the default display's pixel size. For example, a width of 1080 gives
        // x in 0..539. nextInt needs a positive bound, so a dimension under 2 pixels would throw.
        final int maxX = displayMetrics.widthPixels / 2;
        final int maxY = displayMetrics.heightPixels / 2;
        // Place the label at a random spot in the upper-left quarter of the screen
        final int x = new Random().nextInt(maxX);
        final int y = new Random().nextInt(maxY);
        this.outer.outer.myTextView.setX(x);
        this.outer.outer.myTextView.setY(y);
    }
}
