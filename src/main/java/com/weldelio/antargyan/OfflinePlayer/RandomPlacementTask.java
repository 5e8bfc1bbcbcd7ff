package com.weldelio.antargyan.OfflinePlayer;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomPlacementTask implements Runnable {
    final TextOverlayActivity textOverlayActivity;

    @Override
    public void run() {
        //Set overlay text and its color
        textOverlayActivity.activity.textView.setTextColor(ContextCompat.getColor(textOverlayActivity.activity, R.color.For_Serial_Key));
        textOverlayActivity.activity.textView.setText(textOverlayActivity.activity.overlayText);

        //Get size of screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        textOverlayActivity.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //Get Random Axis Values
        int widthLimit = displayMetrics.widthPixels / 2;
        int heightLimit = displayMetrics.heightPixels / 2;
        int xAxis = new Random().nextInt(widthLimit);
        int yAxis = new Random().nextInt(heightLimit);

        //set Random Coordinates on screen
        textOverlayActivity.activity.textView.setX(xAxis);
        textOverlayActivity.activity.textView.setY(yAxis);

    }

    RandomPlacementTask(TextOverlayActivity overlay) {
        textOverlayActivity = overlay;
    }
}
