package com.weldelio.antargyan.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

// Moves the device key text of the HTML viewer to a random place (every few seconds, on the UI thread).
class HtmlContentTimerRunnable implements Runnable {
    final ContentRefreshTask2 task;

    HtmlContentTimerRunnable(ContentRefreshTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.content.messageText.setTextColor(ContextCompat.getColor(task.content, R.color.For_Serial_Key));
            task.content.messageText.setText(task.content.deviceKey);
            DisplayMetrics metrics = new DisplayMetrics();
            task.content.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int x = new Random().nextInt(metrics.widthPixels / 2);
            int y = new Random().nextInt(metrics.heightPixels / 2);
            task.content.messageText.setX(x);
            task.content.messageText.setY(y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
