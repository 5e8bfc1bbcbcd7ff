package com.weldelio.antargyan.VOD;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class ExitToMainClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    /**
     * Called when the dialog button is clicked.
     * Dismisses the validation dialog and navigates to MainActivity.
     * @param view The clicked button view
     */
    @Override
    public void onClick(View view) {
        owner.validationDialog.dismiss();
        Intent i = new Intent(owner.getApplicationContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(i);
        owner.finish();
    }

    /**
     * Constructor for ExitToMainClickListener
     * @param owner Reference to the LiveVideoPlayerActivity
     */
    ExitToMainClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
