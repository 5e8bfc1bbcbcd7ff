/*
 * Click handler on the audio player's exit prompt that closes alertDialog, returns to MainActivity
 * and finishes the audio screen.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class AudioExitToMainClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local owner;

    @Override
    public void onClick(View v) {
        try {
            owner.alertDialog.dismiss();
            Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP brings back an existing MainActivity from the back stack and removes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
            owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioExitToMainClickListener(NewRioActivity_Audio_Local activity) {
        owner = activity;
    }
}
