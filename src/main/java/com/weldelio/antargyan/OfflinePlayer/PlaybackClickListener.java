/*
 * Click handler for the local audio player that decides whether playback may start. The activity's
 * durationMs2 selects the check: 1 compares a stored long preference with batchId, 2 asks the
 * repository for permission items for batchId and mediaId. A passing check with statusCode 0 or 3
 * starts playback at the held offset; a failing one shows a toast, tears down the player and its
 * timers if it is not playing, and switches the panels to a message state. The alert dialog is
 * dismissed afterwards.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.Models.AppKeys;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlaybackClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;
    /**
     * Passed unchanged to startPlaybackAt when playback is allowed; fixed at construction, so each
     * listener instance always starts from the same position.
     */
    final long startOffset;
    PlaybackClickListener(NewRioActivity_Audio_Local a, long o) {
        activity = a; startOffset = o;
    }
    @Override public void onClick(View v) {
        try {
            // Mode 1: permission rests on a saved batch id. A durationMs2 other than 1 or 2 skips
            // both checks, so the click only dismisses the alert dialog.
            if (activity.durationMs2 == 1L) {
                // A missing preference reads as 0, which the else branch below treats as no
                // permission.
                long tb = activity.prefs.getLong(ZoomResponseKeys.getKey(""), 0L);
                if (tb != 0L) {
                    // Example: stored 42 with batchId 42 allows playback; stored 42 with batchId 7
                    // takes the denial path.
                    if (tb == activity.batchId) {
                        // Allowed, but only statusCode 0 or 3 starts playback; any other status
                        // leaves the player untouched and just closes the dialog.
                        if (activity.statusCode == 3 || activity.statusCode == 0) activity.startPlaybackAt(startOffset);
                    } else {
                        FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        // Stored in a static field, so the value is shared with every instance of
                        // the activity class and is read right below.
                        NewRioActivity_Audio_Local.wasPlaying = activity.player.getPlayWhenReady();
                        // Not playing: tear down the player and all running timers
                        if (!NewRioActivity_Audio_Local.wasPlaying) {
                            activity.saveRecord2(); activity.saveRecord(); activity.titleText.setText("");
                            // commit writes the removal synchronously, so the preference is gone
                            // before the player is reset.
                            activity.prefsEditor.remove(AppKeys.getPrefKey("")); activity.prefsEditor.commit();
                            activity.player.stop(); activity.player.release(); activity.player.seekTo(0);
                            NewRioActivity_Audio_Local.currentState = 0; activity.playButton.setBackgroundResource(R.drawable.button_bg_round); activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                            // StreamHolder is static state read by other classes, such as the
                            // controls runnable that checks the stream's length.
                            StreamHolder.setStream(null); NewRioActivity_Audio_Local.resetSurface(activity, activity.surfaceView);
                            // Each timer is cancelled, purged of its cancelled tasks and set to
                            // null so later null checks treat it as absent; a timer already null
                            // is skipped.
                            if (activity.countdownTimer != null) { activity.countdownTimer.cancel(); activity.countdownTimer.purge(); activity.countdownTimer = null; }
                            if (activity.clockTimer != null) { activity.clockTimer.cancel(); activity.clockTimer.purge(); activity.clockTimer = null; }
                            if (activity.progressTimer != null) { activity.progressTimer.cancel(); activity.progressTimer.purge(); activity.progressTimer = null; }
                            if (activity.refreshTimer != null) { activity.refreshTimer.cancel(); activity.refreshTimer.purge(); activity.refreshTimer = null; }
                            if (activity.expiryTimer != null) { activity.expiryTimer.cancel(); activity.expiryTimer.purge(); activity.expiryTimer = null; }
                            // The paused and stopped flags are set before initPlayer runs against
                            // the reset state.
                            activity.isPaused = true; activity.isStopped = true; activity.initPlayer();
                        }
                        // These UI resets run whether or not the player was torn down, so a
                        // playing session also shows the idle play button, the middle panel alone
                        // and the message.
                        activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        activity.middlePanel.setVisibility(View.VISIBLE); activity.topPanel.setVisibility(View.GONE); activity.bottomPanel.setVisibility(View.GONE);
                        activity.showMessage(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    // Same denial path as the mismatch branch, except that the preference removed
                    // is the one read for the comparison rather than the AppKeys one.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity_Audio_Local.wasPlaying = activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Audio_Local.wasPlaying) {
                        activity.saveRecord2(); activity.saveRecord(); activity.titleText.setText("");
                        activity.prefsEditor.remove(ZoomResponseKeys.getKey("")); activity.prefsEditor.commit();
                        activity.player.stop(); activity.player.release(); activity.player.seekTo(0);
                        NewRioActivity_Audio_Local.currentState = 0; activity.playButton.setBackgroundResource(R.drawable.button_bg_round); activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        StreamHolder.setStream(null); NewRioActivity_Audio_Local.resetSurface(activity, activity.surfaceView);
                        if (activity.countdownTimer != null) { activity.countdownTimer.cancel(); activity.countdownTimer.purge(); activity.countdownTimer = null; }
                        if (activity.clockTimer != null) { activity.clockTimer.cancel(); activity.clockTimer.purge(); activity.clockTimer = null; }
                        if (activity.progressTimer != null) { activity.progressTimer.cancel(); activity.progressTimer.purge(); activity.progressTimer = null; }
                        if (activity.refreshTimer != null) { activity.refreshTimer.cancel(); activity.refreshTimer.purge(); activity.refreshTimer = null; }
                        if (activity.expiryTimer != null) { activity.expiryTimer.cancel(); activity.expiryTimer.purge(); activity.expiryTimer = null; }
                        activity.isPaused = true; activity.isStopped = true; activity.initPlayer();
                    }
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    activity.middlePanel.setVisibility(View.VISIBLE); activity.topPanel.setVisibility(View.GONE); activity.bottomPanel.setVisibility(View.GONE);
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
            // Mode 2: permission comes from the repository rather than preferences. This is a
            // separate if, not an else-if, so it is evaluated even after mode 1 has run.
            if (activity.durationMs2 == 2L) {
                // The result is kept on the activity; an empty array means no permission for this
                // batch and media pair.
                activity.permissionItems = activity.repository.getPermissions(activity.batchId, activity.mediaId);
                if (activity.permissionItems.length != 0) {
                    // Example: one or more items with statusCode 3 start playback at startOffset;
                    // the same items with statusCode 1 do nothing.
                    if (activity.statusCode == 3 || activity.statusCode == 0) activity.startPlaybackAt(startOffset);
                } else {
                    // Denial path matching mode 1's mismatch branch, including removal of the
                    // AppKeys preference.
                    FancyToast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity_Audio_Local.wasPlaying = activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Audio_Local.wasPlaying) {
                        activity.saveRecord2(); activity.saveRecord(); activity.titleText.setText("");
                        activity.prefsEditor.remove(AppKeys.getPrefKey("")); activity.prefsEditor.commit();
                        activity.player.stop(); activity.player.release(); activity.player.seekTo(0);
                        NewRioActivity_Audio_Local.currentState = 0; activity.playButton.setBackgroundResource(R.drawable.button_bg_round); activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        StreamHolder.setStream(null); NewRioActivity_Audio_Local.resetSurface(activity, activity.surfaceView);
                        if (activity.countdownTimer != null) { activity.countdownTimer.cancel(); activity.countdownTimer.purge(); activity.countdownTimer = null; }
                        if (activity.clockTimer != null) { activity.clockTimer.cancel(); activity.clockTimer.purge(); activity.clockTimer = null; }
                        if (activity.progressTimer != null) { activity.progressTimer.cancel(); activity.progressTimer.purge(); activity.progressTimer = null; }
                        if (activity.refreshTimer != null) { activity.refreshTimer.cancel(); activity.refreshTimer.purge(); activity.refreshTimer = null; }
                        if (activity.expiryTimer != null) { activity.expiryTimer.cancel(); activity.expiryTimer.purge(); activity.expiryTimer = null; }
                        activity.isPaused = true; activity.isStopped = true; activity.initPlayer();
                    }
                    activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    activity.middlePanel.setVisibility(View.VISIBLE); activity.topPanel.setVisibility(View.GONE); activity.bottomPanel.setVisibility(View.GONE);
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception e) { try { e.printStackTrace(); } catch (Exception inner) { inner.printStackTrace(); return; } }
        // A failure in the checks above is printed and control falls through to here, so the
        // dialog still closes; only an exception thrown while printing returns early and skips
        // this step. A null dialog is caught.
        try { activity.alertDialog.dismiss(); } catch (Exception ignored) { ignored.printStackTrace(); }
    }
}
