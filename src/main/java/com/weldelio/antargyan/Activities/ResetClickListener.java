/*
 * Stops playback on the player screen and closes it. It hides the static controls and bottom bar,
 * has the activity save progress, watch history and resume state, removes a stored preference key,
 * stops and releases the player, detaches the shared stream in StreamHolder and releases the
 * surface. It then cancels the five timers, resets the playback, account and timing fields, calls
 * initPlayer, checks the timers again and finishes the activity. All steps share one try block, so
 * the first exception skips everything after it and is only printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.weldelio.antargyan.Models.PrefKeys;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.util.Date;

class ResetClickListener implements View.OnClickListener {
        final NewRioActivity rioActivity;

        ResetClickListener(NewRioActivity activity) {
            this.rioActivity = activity;
        }

        @Override
        public void onClick(View v) {

            try {
                // controlsLayout and bottomBar are static fields of NewRioActivity, so they are
                // reached through the class rather than the instance.
                NewRioActivity.controlsLayout.setVisibility(View.GONE);
                NewRioActivity.bottomBar.setVisibility(View.GONE);
                // These three saves must come before the reset block below, which sets filePath,
                // the player state and the timing fields back to empty values.
                rioActivity.saveProgress();
                rioActivity.saveWatchHistory();
                rioActivity.saveResumeState();
                rioActivity.titleText.setText("");
                if (rioActivity.clockTimer2 != null) {
                    rioActivity.clockTimer2.cancel();
                    rioActivity.clockTimer2 = null;
                }
                rioActivity.filePath = null;
                // apply() writes the removal in the background, so the click handler is not
                // blocked on disk.
                rioActivity.prefsEditor.remove(PrefKeys.prefKey(""));
                rioActivity.prefsEditor.apply();
                rioActivity.player.stop();
                rioActivity.player.release();
                rioActivity.player.seekTo(0L);
                // playbackState is static, so setting it to 0 is seen by every NewRioActivity
                // instance that reads it.
                NewRioActivity.playbackState = 0;

                rioActivity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);

                // Casting null to CBFSStorageStream picks the setStream overload taking that type;
                // the static holder then no longer refers to this screen's stream.
                StreamHolder.setStream((CBFSStorageStream) null);
                NewRioActivity.releaseSurface(rioActivity, rioActivity.surfaceView);
                // Timer.cancel() stops any further runs and purge() drops cancelled tasks from the
                // queue; setting each field to null lets a null check tell that no timer is
                // active.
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
                rioActivity.lastEntryId = 0;
                rioActivity.amount = 0.0;
                rioActivity.lastOffset = 0;
                rioActivity.pendingRequest = null;
                rioActivity.lastSeekTime = 0;
                // deviceDate is set to the current time rather than to an empty value.
                rioActivity.deviceDate = new Date();
                rioActivity.groupId2 = 0;
                rioActivity.deviceId2 = 0;
                rioActivity.groupId = 0;
                rioActivity.accountId = 0;
                rioActivity.currentUrl2 = null;
                rioActivity.currentTitle = null;
                rioActivity.hasError = false;
                rioActivity.duration2 = 0;
                rioActivity.startTime = 0;
                rioActivity.playbackRate = 0.0;
                rioActivity.errorMessage = null;
                rioActivity.durationSeconds = 0;
                rioActivity.allowedWatchTime = 0;
                rioActivity.remainingWatchTime = 0.0;
                rioActivity.accountType = 0;
                rioActivity.bufferedMs = 0L;
                rioActivity.progressFraction = 0.0;
                rioActivity.deviceDate = new Date();
                rioActivity.remainingViews = 0;
                rioActivity.groupId2 = 0;
                rioActivity.deviceId2 = 0;
                rioActivity.groupId = 0;
                rioActivity.accountId = 0;
                rioActivity.currentUrl2 = null;
                rioActivity.currentTitle = null;
                rioActivity.hasError = false;
                rioActivity.duration2 = 0;
                rioActivity.startTime = 0;
                rioActivity.playbackRate = 0.0;
                rioActivity.errorMessage = null;
                rioActivity.durationSeconds = 0;
                rioActivity.allowedWatchTime = 0;
                rioActivity.remainingWatchTime = 0.0;
                rioActivity.appId = 0;
                rioActivity.currentUrl = null;
                rioActivity.progressFraction = 0.0;
                rioActivity.deviceDate = new Date();
                rioActivity.remainingViews = 0;

                // initPlayer runs only after every field above has been reset, so it starts from
                // zeros, nulls and the fresh dates set here.
                rioActivity.initPlayer();
                rioActivity.seekRatio = 0.0;
                rioActivity.lastUrl = "";
                // This second round of checks cancels any of the five timers that is non-null
                // after initPlayer, so none is left running when finish() closes the screen.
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
                // finish() is the last step; if anything above throws, it is never reached and the
                // screen stays open.
                rioActivity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
