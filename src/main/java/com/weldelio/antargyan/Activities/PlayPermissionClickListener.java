/*
 * Click handler that checks whether the current account may play a record and either plays it or
 * shuts playback down. For accountType 1 the permission is a content id stored in preferences that
 * must equal contentId2; for accountType 2 it is a non-empty result from the repository query for
 * contentId2 and accountId. A denied click shows a toast, tears down the player, surface, stream
 * and timers if nothing was set to play, hides the playback controls and shows a validation
 * dialog. Whatever the outcome, the resume dialog is dismissed last unless printing a caught
 * exception itself fails.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.ModelKeys;
import com.weldelio.antargyan.Models.ModelText;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayPermissionClickListener implements View.OnClickListener {

    /**
     * Record handed to playRecord when the permission check passes.
     */
    final long recordId;
    final NewRioActivity rioActivity;

    PlayPermissionClickListener(NewRioActivity rioActivity, long recordId) {
        this.rioActivity = rioActivity;
        this.recordId = recordId;
    }

    @Override
    public void onClick(View v) {

        try {

            // Account types other than 1 and 2 match neither block, so the click only dismisses
            // the resume dialog.
            if (rioActivity.accountType == 1) {
                // A missing key yields the default 0, which the else branch below treats as no
                // permission.
                long storedId = rioActivity.prefs.getLong(ModelKeys.decodeKey(""), 0);

                if (storedId != 0) {

                    // Example: stored id 42 with contentId2 42 allows playback; stored id 42 with
                    // contentId2 7 falls to the denial path.
                    if (storedId == rioActivity.contentId2) {

                        // Playback starts only when playerState is 3 or 0; for any other value the
                        // click does nothing here.
                        if ((rioActivity.playerState == 3) || (rioActivity.playerState == 0)) {
                            rioActivity.playRecord(recordId);
                        }

                    } else {

                        FancyToast.makeText(rioActivity.getApplicationContext(), rioActivity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                        // wasPlaying is a static field on NewRioActivity, so the value recorded
                        // here is shared by every instance of that activity.
                        NewRioActivity.wasPlaying = rioActivity.player.getPlayWhenReady();
                        // The teardown runs only when the player was not set to play; if it was,
                        // playback continues and only the controls are hidden and the dialog
                        // shown.
                        if (!NewRioActivity.wasPlaying) {
                            rioActivity.saveProgress();
                            rioActivity.saveWatchHistory();
                            rioActivity.titleText.setText("");
                            rioActivity.prefsEditor.remove(ModelText.decodeText2(""));
                            // commit writes synchronously, so the key is gone from storage before
                            // the player is torn down; its boolean result is ignored.
                            rioActivity.prefsEditor.commit();
                            rioActivity.player.stop();
                            rioActivity.player.release();
                            rioActivity.player.seekTo(0L);
                            NewRioActivity.playbackState = 0;
                            rioActivity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                            // Clearing the shared stream and releasing the surface happen before
                            // initPlayer runs at the end of this block.
                            StreamHolder.setStorageStream(null);
                            NewRioActivity.releaseSurface(rioActivity, rioActivity.surfaceView);

                            // Each timer is cancelled, purged of its cancelled tasks and set to
                            // null, so code that checks these fields for null sees no running
                            // timer.
                            if (rioActivity.positionTimer != null) {
                                rioActivity.positionTimer.cancel();
                                rioActivity.positionTimer.purge();
                                rioActivity.positionTimer = null;
                            }
                            if (rioActivity.bufferTimer != null) {
                                rioActivity.bufferTimer.cancel();
                                rioActivity.bufferTimer.purge();
                                rioActivity.bufferTimer = null;
                            }
                            if (rioActivity.elapsedTimer != null) {
                                rioActivity.elapsedTimer.cancel();
                                rioActivity.elapsedTimer.purge();
                                rioActivity.elapsedTimer = null;
                            }
                            if (rioActivity.clockTimer != null) {
                                rioActivity.clockTimer.cancel();
                                rioActivity.clockTimer.purge();
                                rioActivity.clockTimer = null;
                            }
                            if (rioActivity.clockTimer2 != null) {
                                rioActivity.clockTimer2.cancel();
                                rioActivity.clockTimer2.purge();
                                rioActivity.clockTimer2 = null;
                            }

                            // isStopped and autoPlay are set before initPlayer so they are already
                            // in place when it runs.
                            rioActivity.isStopped = true;
                            rioActivity.autoPlay = true;
                            rioActivity.initPlayer();
                        }
                        // These UI steps run whether or not the teardown happened;
                        // emptyStateLayout, controlsLayout and bottomBar are static fields of
                        // NewRioActivity.
                        rioActivity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                        NewRioActivity.emptyStateLayout.setVisibility(View.VISIBLE);
                        NewRioActivity.controlsLayout.setVisibility(View.GONE);
                        NewRioActivity.bottomBar.setVisibility(View.GONE);
                        rioActivity.showValidationDialog(rioActivity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }

                } else {

                    // A stored id of 0 gets the same denial as a mismatched id, except that the
                    // preference key removed below comes from ModelKeys instead of ModelText.
                    FancyToast.makeText(rioActivity.getApplicationContext(), rioActivity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity.wasPlaying = rioActivity.player.getPlayWhenReady();
                    if (!NewRioActivity.wasPlaying) {
                        rioActivity.saveProgress();
                        rioActivity.saveWatchHistory();
                        rioActivity.titleText.setText("");
                        rioActivity.prefsEditor.remove(ModelKeys.decodeKey(""));
                        rioActivity.prefsEditor.commit();
                        rioActivity.player.stop();
                        rioActivity.player.release();
                        rioActivity.player.seekTo(0L);
                        NewRioActivity.playbackState = 0;
                        rioActivity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                        StreamHolder.setStorageStream(null);
                        NewRioActivity.releaseSurface(rioActivity, rioActivity.surfaceView);

                        if (rioActivity.positionTimer != null) {
                            rioActivity.positionTimer.cancel();
                            rioActivity.positionTimer.purge();
                            rioActivity.positionTimer = null;
                        }
                        if (rioActivity.bufferTimer != null) {
                            rioActivity.bufferTimer.cancel();
                            rioActivity.bufferTimer.purge();
                            rioActivity.bufferTimer = null;
                        }
                        if (rioActivity.elapsedTimer != null) {
                            rioActivity.elapsedTimer.cancel();
                            rioActivity.elapsedTimer.purge();
                            rioActivity.elapsedTimer = null;
                        }
                        if (rioActivity.clockTimer != null) {
                            rioActivity.clockTimer.cancel();
                            rioActivity.clockTimer.purge();
                            rioActivity.clockTimer = null;
                        }
                        if (rioActivity.clockTimer2 != null) {
                            rioActivity.clockTimer2.cancel();
                            rioActivity.clockTimer2.purge();
                            rioActivity.clockTimer2 = null;
                        }

                        rioActivity.isStopped = true;
                        rioActivity.autoPlay = true;
                        rioActivity.initPlayer();
                    }
                    rioActivity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity.emptyStateLayout.setVisibility(View.VISIBLE);
                    NewRioActivity.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity.bottomBar.setVisibility(View.GONE);
                    rioActivity.showValidationDialog(rioActivity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }

            if (rioActivity.accountType == 2) {

                // The result is kept in the activity's permissions field, so it stays available
                // after this click.
                rioActivity.permissions = rioActivity.repository.queryEntries(rioActivity.contentId2, rioActivity.accountId);

                // Any entry counts as permission and only an empty array denies; a null result
                // would throw here and jump to the catch.
                if (rioActivity.permissions.length != 0) {

                    // Same playerState rule as for accountType 1.
                    if ((rioActivity.playerState == 3) || (rioActivity.playerState == 0)) {
                        rioActivity.playRecord(recordId);
                    }

                } else {

                    // The denial steps match the accountType 1 mismatch branch, including the
                    // ModelText preference key.
                    FancyToast.makeText(rioActivity.getApplicationContext(), rioActivity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity.wasPlaying = rioActivity.player.getPlayWhenReady();
                    if (!NewRioActivity.wasPlaying) {
                        rioActivity.saveProgress();
                        rioActivity.saveWatchHistory();
                        rioActivity.titleText.setText("");
                        rioActivity.prefsEditor.remove(ModelText.decodeText2(""));
                        rioActivity.prefsEditor.commit();
                        rioActivity.player.stop();
                        rioActivity.player.release();
                        rioActivity.player.seekTo(0L);
                        NewRioActivity.playbackState = 0;
                        rioActivity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                        StreamHolder.setStorageStream(null);
                        NewRioActivity.releaseSurface(rioActivity, rioActivity.surfaceView);

                        if (rioActivity.positionTimer != null) {
                            rioActivity.positionTimer.cancel();
                            rioActivity.positionTimer.purge();
                            rioActivity.positionTimer = null;
                        }
                        if (rioActivity.bufferTimer != null) {
                            rioActivity.bufferTimer.cancel();
                            rioActivity.bufferTimer.purge();
                            rioActivity.bufferTimer = null;
                        }
                        if (rioActivity.elapsedTimer != null) {
                            rioActivity.elapsedTimer.cancel();
                            rioActivity.elapsedTimer.purge();
                            rioActivity.elapsedTimer = null;
                        }
                        if (rioActivity.clockTimer != null) {
                            rioActivity.clockTimer.cancel();
                            rioActivity.clockTimer.purge();
                            rioActivity.clockTimer = null;
                        }
                        if (rioActivity.clockTimer2 != null) {
                            rioActivity.clockTimer2.cancel();
                            rioActivity.clockTimer2.purge();
                            rioActivity.clockTimer2 = null;
                        }

                        rioActivity.isStopped = true;
                        rioActivity.autoPlay = true;
                        rioActivity.initPlayer();
                    }
                    rioActivity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity.emptyStateLayout.setVisibility(View.VISIBLE);
                    NewRioActivity.controlsLayout.setVisibility(View.GONE);
                    NewRioActivity.bottomBar.setVisibility(View.GONE);
                    rioActivity.showValidationDialog(rioActivity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception e) {
            // An exception from the checks above is printed and execution goes on to the resume
            // dialog dismissal; the return is reached only if printing the stack trace itself
            // throws.
            try {
                e.printStackTrace();
            } catch (Exception f) {
                f.printStackTrace();
                return;
            }
        }

        // Kept in its own try so an exception from dismissing is printed without undoing anything
        // done above.
        try {
            rioActivity.resumeDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
