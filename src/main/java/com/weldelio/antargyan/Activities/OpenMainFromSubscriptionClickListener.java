/*
 * Leaves the subscription screen for the main screen. With FLAG_ACTIVITY_CLEAR_TOP, an existing
 * main activity in the task is brought forward and the activities above it are closed. This screen
 * then finishes.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class OpenMainFromSubscriptionClickListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    OpenMainFromSubscriptionClickListener(MySubscriptionActivity mySubscriptionActivity) {
        this.activity = mySubscriptionActivity;
    }
}
