/*
 * Dismisses the validation dialog, opens MainActivity and finishes this activity.
 * FLAG_ACTIVITY_CLEAR_TOP means that if MainActivity is already in the task, the activities above
 * it are cleared.
 */
package com.weldelio.antargyan.VOD;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class ReturnToMainClickListener implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity activity;

    ReturnToMainClickListener(AntMediaLiveVideoPlayerActivity antMediaLiveVideoPlayerActivity) {
        this.activity = antMediaLiveVideoPlayerActivity;
    }

    @Override 
    public void onClick(View view) {
        this.activity.validationDialog.dismiss();
        Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
