/*
 * Turns the chosen spinner label into a float speed, stores it in speedValue and passes it to
 * updatePlaybackSpeed. Selections are ignored while the player is null.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;
import android.widget.AdapterView;

class PlaybackSpeedSelectedListener implements AdapterView.OnItemSelectedListener {
    final AntMediaLiveVideoPlayerActivity activity;

    PlaybackSpeedSelectedListener(AntMediaLiveVideoPlayerActivity antMediaLiveVideoPlayerActivity) {
        this.activity = antMediaLiveVideoPlayerActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (this.activity.player != null) {
            try {
                // The label is read from speedSpinner, not from the adapterView argument; a label
                // such as "1.25x" loses its last character and parses to 1.25.
                String speedLabel = this.activity.speedSpinner.getItemAtPosition(i).toString();
                // Strip the trailing suffix character before parsing the value
                this.activity.speedValue = Float.parseFloat(speedLabel.substring(0, speedLabel.length() - 1));
                this.activity.updatePlaybackSpeed(this.activity.speedValue);
            } catch (Exception e) {
                // An empty or unparsable label ends here, leaving speedValue and the playback
                // speed as they were.
                e.printStackTrace();
            }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
