/*
 * Decides on each click whether NewRioActivity_Audio may start playback. With accessType 1, the
 * long read into userid from preferences must be nonzero and equal to channelId. With accessType
 * 2, the repository must return at least one access record for channelId and contentId2. When
 * access holds and keyStatus is 0 or 3, play() starts playback. When access fails, a toast and a
 * validation dialog appear, the main layout replaces the player, and an idle player is torn down
 * and rebuilt. Any other accessType skips both checks; alertDialog is dismissed after every click.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.MediaInfo;
import com.weldelio.antargyan.Models.PlaybackState;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayControlClickListener implements View.OnClickListener {
    final NewRioActivity_Audio owner;

    PlayControlClickListener(NewRioActivity_Audio newRioActivity_Audio) {
        this.owner = newRioActivity_Audio;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            if (this.owner.accessType == 1) {
                // A missing preference yields 0, which sends the click to the denial branch
                // further down.
                long userid = this.owner.prefs.getLong(MediaInfo.decode(""), 0L);
                if (userid != 0) {
                    // A nonzero id that differs from channelId is refused. Only an exact match
                    // falls through to the keyStatus test.
                    if (userid != this.owner.channelId) {
                        FancyToast.makeText(this.owner.getApplicationContext(), this.owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play), 1, FancyToast.INFO, true).show();
                        // wasPlaying is static on NewRioActivity_Audio, so this snapshot of
                        // getPlayWhenReady is shared across the class.
                        NewRioActivity_Audio.wasPlaying = this.owner.player.getPlayWhenReady();
                        // Teardown runs only when the player is not set to play. A player that is
                        // playing keeps running, and only the layouts below change.
                        if (!NewRioActivity_Audio.wasPlaying) {
                            // Progress and statistics are saved before the player is stopped and
                            // released, while it still holds its state.
                            this.owner.saveProgress();
                            this.owner.saveStatistics();
                            this.owner.statusText.setText("");
                            this.owner.prefsEditor.remove(PlaybackState.decode(""));
                            // commit writes synchronously, so the key is gone from storage before
                            // initPlayer runs.
                            this.owner.prefsEditor.commit();
                            this.owner.player.stop();
                            this.owner.player.release();
                            this.owner.player.seekTo(0L);
                            // currentIndex is static, so this reset is shared by every instance of
                            // the activity.
                            NewRioActivity_Audio.currentIndex = 0;
                            this.owner.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                            StreamHolder.setStream(null);
                            this.owner.clearSurface(this.owner.surfaceView);
                            // Each of the five timers is cancelled, purged of its cancelled tasks
                            // and set to null. The null checks let this run when a timer was never
                            // started or was already cleared.
                            if (this.owner.updateTimer != null) {
                                this.owner.updateTimer.cancel();
                                this.owner.updateTimer.purge();
                                this.owner.updateTimer = null;
                            }
                            if (this.owner.positionTimer != null) {
                                this.owner.positionTimer.cancel();
                                this.owner.positionTimer.purge();
                                this.owner.positionTimer = null;
                            }
                            if (this.owner.saveTimer != null) {
                                this.owner.saveTimer.cancel();
                                this.owner.saveTimer.purge();
                                this.owner.saveTimer = null;
                            }
                            if (this.owner.clockTimer != null) {
                                this.owner.clockTimer.cancel();
                                this.owner.clockTimer.purge();
                                this.owner.clockTimer = null;
                            }
                            if (this.owner.bufferTimer != null) {
                                this.owner.bufferTimer.cancel();
                                this.owner.bufferTimer.purge();
                                this.owner.bufferTimer = null;
                            }
                            // Both pause flags are set before initPlayer runs, so initPlayer sees
                            // the activity as paused.
                            this.owner.isPaused = true;
                            this.owner.isPaused2 = true;
                            this.owner.initPlayer();
                        }
                        // These UI changes run whether or not the teardown happened: the icon is
                        // reset, and the static main layout is shown in place of the player and
                        // its controls.
                        this.owner.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        NewRioActivity_Audio.mainLayout.setVisibility(View.VISIBLE);
                        NewRioActivity_Audio.playerLayout.setVisibility(View.GONE);
                        NewRioActivity_Audio.controlsContainer.setVisibility(View.GONE);
                        this.owner.showValidationDialog(this.owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    } else if (this.owner.keyStatus == 3 || this.owner.keyStatus == 0) {
                        play();
                    }
                } else {
                    // No id stored: the same denial and teardown as the mismatch branch, except
                    // that the removed preference key comes from MediaInfo rather than
                    // PlaybackState.
                    FancyToast.makeText(this.owner.getApplicationContext(), this.owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play), 1, FancyToast.INFO, true).show();
                    NewRioActivity_Audio.wasPlaying = this.owner.player.getPlayWhenReady();
                    if (!NewRioActivity_Audio.wasPlaying) {
                        this.owner.saveProgress();
                        this.owner.saveStatistics();
                        this.owner.statusText.setText("");
                        this.owner.prefsEditor.remove(MediaInfo.decode(""));
                        this.owner.prefsEditor.commit();
                        this.owner.player.stop();
                        this.owner.player.release();
                        this.owner.player.seekTo(0L);
                        NewRioActivity_Audio.currentIndex = 0;
                        this.owner.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        StreamHolder.setStream(null);
                        this.owner.clearSurface(this.owner.surfaceView);
                        if (this.owner.updateTimer != null) {
                            this.owner.updateTimer.cancel();
                            this.owner.updateTimer.purge();
                            this.owner.updateTimer = null;
                        }
                        if (this.owner.positionTimer != null) {
                            this.owner.positionTimer.cancel();
                            this.owner.positionTimer.purge();
                            this.owner.positionTimer = null;
                        }
                        if (this.owner.saveTimer != null) {
                            this.owner.saveTimer.cancel();
                            this.owner.saveTimer.purge();
                            this.owner.saveTimer = null;
                        }
                        if (this.owner.clockTimer != null) {
                            this.owner.clockTimer.cancel();
                            this.owner.clockTimer.purge();
                            this.owner.clockTimer = null;
                        }
                        if (this.owner.bufferTimer != null) {
                            this.owner.bufferTimer.cancel();
                            this.owner.bufferTimer.purge();
                            this.owner.bufferTimer = null;
                        }
                        this.owner.isPaused = true;
                        this.owner.isPaused2 = true;
                        this.owner.initPlayer();
                    }
                    this.owner.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Audio.mainLayout.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio.playerLayout.setVisibility(View.GONE);
                    NewRioActivity_Audio.controlsContainer.setVisibility(View.GONE);
                    this.owner.showValidationDialog(this.owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
            if (this.owner.accessType == 2) {
                // The records are kept on the owner in accessRecords. Only their count is tested,
                // so any record for the pair grants access.
                this.owner.accessRecords = this.owner.repository.findAccessRecords(this.owner.channelId, this.owner.contentId2);
                if (!(this.owner.accessRecords.length == 0)) {
                    if (this.owner.keyStatus == 3 || this.owner.keyStatus == 0) {
                        play();
                    }
                } else {
                    // Empty result: the same denial sequence as for accessType 1, removing the
                    // PlaybackState key.
                    FancyToast.makeText(this.owner.getApplicationContext(), this.owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play), 1, FancyToast.INFO, true).show();
                    NewRioActivity_Audio.wasPlaying = this.owner.player.getPlayWhenReady();
                    if (!NewRioActivity_Audio.wasPlaying) {
                        this.owner.saveProgress();
                        this.owner.saveStatistics();
                        this.owner.statusText.setText("");
                        this.owner.prefsEditor.remove(PlaybackState.decode(""));
                        this.owner.prefsEditor.commit();
                        this.owner.player.stop();
                        this.owner.player.release();
                        this.owner.player.seekTo(0L);
                        NewRioActivity_Audio.currentIndex = 0;
                        this.owner.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                        StreamHolder.setStream(null);
                        this.owner.clearSurface(this.owner.surfaceView);
                        if (this.owner.updateTimer != null) {
                            this.owner.updateTimer.cancel();
                            this.owner.updateTimer.purge();
                            this.owner.updateTimer = null;
                        }
                        if (this.owner.positionTimer != null) {
                            this.owner.positionTimer.cancel();
                            this.owner.positionTimer.purge();
                            this.owner.positionTimer = null;
                        }
                        if (this.owner.saveTimer != null) {
                            this.owner.saveTimer.cancel();
                            this.owner.saveTimer.purge();
                            this.owner.saveTimer = null;
                        }
                        if (this.owner.clockTimer != null) {
                            this.owner.clockTimer.cancel();
                            this.owner.clockTimer.purge();
                            this.owner.clockTimer = null;
                        }
                        if (this.owner.bufferTimer != null) {
                            this.owner.bufferTimer.cancel();
                            this.owner.bufferTimer.purge();
                            this.owner.bufferTimer = null;
                        }
                        this.owner.isPaused = true;
                        this.owner.isPaused2 = true;
                        this.owner.initPlayer();
                    }
                    this.owner.playPauseIcon.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Audio.mainLayout.setVisibility(View.VISIBLE);
                    NewRioActivity_Audio.playerLayout.setVisibility(View.GONE);
                    NewRioActivity_Audio.controlsContainer.setVisibility(View.GONE);
                    this.owner.showValidationDialog(this.owner.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
        } catch (Exception e2) {
            // An exception anywhere in the checks or teardown stops the rest of that sequence and
            // is only printed; nothing reaches the user.
            e2.printStackTrace();
        }
        // Kept in its own try, so the dialog is dismissed even when the access checks throw. A
        // failed dismiss is only printed.
        try {
            this.owner.alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Plays once the checks pass: from the start. */
    void play() {
        // Reached only from the two access branches, after keyStatus is found to be 0 or 3.
        this.owner.startPlayback();
    }
}
