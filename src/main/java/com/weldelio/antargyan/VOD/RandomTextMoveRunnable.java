package com.weldelio.antargyan.VOD;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

/**
 *  @brief Runnable that moves the serial key text to a random position
 *         inside the player.
 *  @details Picks random X/Y coordinates within the upper-left quarter
 *           of the display and updates the TextView position.
 */
class RandomTextMoveRunnable implements Runnable {
    final CheckTimerTask holder;

    /**
     * Sets the serial key text and colour, then moves the text view
     * to a random position.
     */
    @Override
    public void run() {

        holder.owner.messageText.setTextColor(ContextCompat.getColor(holder.owner, R.color.For_Serial_Key));
        holder.owner.messageText.setText(holder.owner.watermarkText);

        DisplayMetrics matrix = new DisplayMetrics();
        holder.owner.getWindowManager().getDefaultDisplay().getMetrics(matrix);

        int col_width = matrix.widthPixels / 2;
        int row_hight = matrix.heightPixels / 2;
        int square_row_width = new Random().nextInt(col_width);
        int squareRowHight = new Random().nextInt(row_hight);
        holder.owner.messageText.setX(square_row_width);
        holder.owner.messageText.setY(squareRowHight);

    }

    /**
     * Constructor for RandomTextMoveRunnable
     * @param holder Reference to the CheckTimerTask (the watermark timer)
     */
    RandomTextMoveRunnable(CheckTimerTask holder) {
        this.holder = holder;
    }
}
