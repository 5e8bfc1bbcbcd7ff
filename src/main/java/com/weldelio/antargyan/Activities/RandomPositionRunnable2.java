/*
 * Shows the activity's serial key in statusText in the R.color.For_Serial_Key color and moves the
 * view to a random spot in the upper-left quarter of the screen. It reaches the activity through
 * the UiTickTask it was built with.
 */
package com.weldelio.antargyan.Activities;

import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.weldelio.antargyan.R;

import java.util.Random;

class RandomPositionRunnable2 implements Runnable {
    RandomPositionRunnable2(UiTickTask task) {
        this.task = task;
    }

    public void run() {
        try {
            task.activity.statusText.setTextColor(ContextCompat.getColor(task.activity,
                    R.color.For_Serial_Key));
            task.activity.statusText.setText(task.activity.serialKey);
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            task.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Halving both sizes bounds the offset. On a 1080x1920 display, X is drawn from 0 to
            // 539 and Y from 0 to 959, so the view's top-left corner lands in the upper-left
            // quarter.
            int device_width = displayMetrics.widthPixels;
            device_width = device_width/2;
            int device_height = displayMetrics.heightPixels;
            device_height = device_height/2;
            Random random = new Random();
            int randomX_position = random.nextInt(device_width);
            Random random2 = new Random();
            int randomY_position = random2.nextInt(device_height);
            task.activity.statusText.setX( randomX_position);
            task.activity.statusText.setY(randomY_position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final UiTickTask task;
}
