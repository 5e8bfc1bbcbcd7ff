/*
 * Click listener that leaves the image display screen for MainActivity. FLAG_ACTIVITY_CLEAR_TOP
 * reuses an existing MainActivity and clears the activities above it. finish then removes this
 * screen from the back stack.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class ExitToMainClickListener implements View.OnClickListener {
    final DisplayImage_Local activity;

    ExitToMainClickListener(DisplayImage_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
