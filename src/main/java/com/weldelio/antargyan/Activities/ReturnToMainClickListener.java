/*
 * Click handler for MySubscriptionActivity that returns to MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, clearing activities above an existing MainActivity, and finishes the
 * subscription screen.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class ReturnToMainClickListener implements View.OnClickListener {

    final MySubscriptionActivity owner;

    ReturnToMainClickListener(MySubscriptionActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Return to MainActivity
        Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        owner.finish();
    }
}
