/*
 * Click handler on the local video activity's exit prompt that closes exitDialog, opens
 * MainActivity and finishes the current activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class RioExitToMainClickListener implements View.OnClickListener {
    final NewRioActivity_Local owner;

    RioExitToMainClickListener(NewRioActivity_Local activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.exitDialog.dismiss();
        Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the back stack and clears the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        // There is no try/catch here, so an exception from any step reaches the caller.
        owner.finish();
    }
}
