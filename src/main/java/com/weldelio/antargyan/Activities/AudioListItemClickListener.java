/*
 * Resumes audio playback at a history entry's saved seek position when that entry is tapped,
 * working on state owned by NewRioActivity_Audio. The tapped position indexes historyItems
 * directly, so list rows must line up one-to-one with that array. The click sets the pause icon,
 * seeks, starts the player, restarts the activity's timers and polling, and then closes the dialog
 * if it is showing.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.weldelio.antargyan.R;

class AudioListItemClickListener implements AdapterView.OnItemClickListener {
    final NewRioActivity_Audio audioActivity;

    AudioListItemClickListener(NewRioActivity_Audio newRioActivity_AudioRef) {
        this.audioActivity = newRioActivity_AudioRef;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // A position outside historyItems throws here and goes to the catch below, so no
            // player or timer state changes.
            long seekPosition = this.audioActivity.historyItems[position].getSeekPosition();
            this.audioActivity.playPauseIcon.setImageResource(R.drawable.ic_pause_24);
            this.audioActivity.player.seekTo(seekPosition);
            this.audioActivity.player.setPlayWhenReady(true);
            // isPaused is cleared so the activity's own flag agrees with setPlayWhenReady(true).
            this.audioActivity.isPaused = false;
            this.audioActivity.startPollTimer();
            this.audioActivity.startUpdateTimer();
            this.audioActivity.startProgressTimer();
            this.audioActivity.startTimer();
            this.audioActivity.startPolling();
            if (this.audioActivity.dialog.isShowing()) {
                this.audioActivity.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
