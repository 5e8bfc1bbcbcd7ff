package com.weldelio.antargyan.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomTextPlacementRunnable implements Runnable {
    final FloatingTextHolder holder;

    @Override
    public void run() {
        this.holder.activity.resultText.setTextColor(ContextCompat.getColor(this.holder.activity, R.color.For_Serial_Key));
        this.holder.activity.resultText.setText(this.holder.activity.serialKeyText);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.holder.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels / 2;
        int i2 = displayMetrics.heightPixels / 2;
        int nextInt = new Random().nextInt(i);
        int nextInt2 = new Random().nextInt(i2);
        this.holder.activity.resultText.setX(nextInt);
        this.holder.activity.resultText.setY(nextInt2);
    }

    RandomTextPlacementRunnable(FloatingTextHolder floatingTextHolder) {
        this.holder = floatingTextHolder;
    }
}
