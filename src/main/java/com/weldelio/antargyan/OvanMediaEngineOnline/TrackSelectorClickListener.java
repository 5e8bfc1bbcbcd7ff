/*
 * Opens the track dialog when the settings button is tapped and the player has a video, audio or
 * text group. dialogOpen is set before the dialog is shown and cleared by its dismiss listener, so
 * repeated taps while it is open do nothing.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.view.View;

class TrackSelectorClickListener implements View.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    TrackSelectorClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (v == activity.settingsButton && !activity.dialogOpen) {
                if (TrackTabs.canShow(activity.player)) {
                    activity. dialogOpen = true;
                    TrackTabs trackSelectionDialog =
                            TrackTabs.create(
                                    activity.player,
                                    /* onDismissListener= */ dismissedDialog -> activity.dialogOpen = false);
                    trackSelectionDialog.show(activity.getSupportFragmentManager(), /* tag= */ null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
