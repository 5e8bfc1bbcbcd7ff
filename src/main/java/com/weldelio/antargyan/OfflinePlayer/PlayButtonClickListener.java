/*
 * Handles the play button for one content item in the local player activity, gating playback by
 * playMode. In mode 1 the user id saved in the shared preferences must be non-zero and equal the
 * activity's userId; in mode 2 the activity's access store must return at least one record for the
 * user and device. When allowed, playContent runs only if playState is 0 or 3. When refused, it
 * shows a toast and the error view, and if the player was not set to play it also tears playback
 * down. The loading dialog is dismissed at the end unless printing a caught exception itself
 * throws.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.RequestConfig;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;
import com.shashank.sony.fancytoastlib.FancyToast;

class PlayButtonClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;
    /**
     * Passed to playContent when access is granted; fixed at construction.
     */
    final long contentId;

    PlayButtonClickListener(NewRioActivity_Local newRioActivity_Local, long contentId) {
        this.activity = newRioActivity_Local;
        this.contentId = contentId;
    }

    @Override
    public void onClick(View view) {
        try {
            // Used as the FancyToast duration in mode 1; mode 2 passes FancyToast.LENGTH_LONG
            // instead.
            int toastLength = 1;
            // The two mode checks are separate if statements rather than else-if; a playMode other
            // than 1 or 2 does nothing except dismiss the loading dialog.
            if (this.activity.playMode == 1) {
                // Playback is only allowed for the user stored in the preferences
                long savedUserId = this.activity.prefs.getLong(RequestConfig.decode(""), 0);
                // A stored value of 0, which is also the default when the key is absent, counts as
                // no permission and goes to the else branch.
                if (savedUserId != 0) {
                    if (savedUserId == this.activity.userId) {
                        // Only states 0 and 3 start playback; in any other state a permitted click
                        // just falls through to the dialog dismissal.
                        if (this.activity.playState == 3 || this.activity.playState == 0) {
                            this.activity.playContent(this.contentId);
                        }
                    } else {
                        // Refused because the stored user id differs from the activity's userId.
                        FancyToast.makeText(this.activity.getApplicationContext(), this.activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), toastLength, FancyToast.INFO, true).show();
                        // Copies the current play-when-ready flag into the shared static field;
                        // teardown runs only when it is false, so a player already set to play is
                        // left as it is while the error is shown.
                        NewRioActivity_Local.playWhenReady = this.activity.player.getPlayWhenReady();
                        if (!NewRioActivity_Local.playWhenReady) {
                            // Teardown releases resources and saves state first, then removes a
                            // preference key with a synchronous commit, before stopping and
                            // releasing the player.
                            this.activity.releaseResources();
                            this.activity.saveState();
                            this.activity.statusText.setText("");
                            this.activity.prefsEditor.remove(Choice.decode(""));
                            this.activity.prefsEditor.commit();
                            this.activity.player.stop();
                            this.activity.player.release();
                            this.activity.player.seekTo(0);
                            // Resets the shared selection index to the first item.
                            NewRioActivity_Local.selectedIndex = 0;
                            this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                            this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                            // Clears the stream held in StreamHolder and the overlay drawn on
                            // overlayView.
                            StreamHolder.setStream(null);
                            NewRioActivity_Local.clearOverlay(this.activity, this.activity.overlayView);
                            // Each timer is cancelled, purged and nulled so no scheduled task
                            // fires after teardown and a fresh Timer must be created for later
                            // playback.
                            if (this.activity.clockTimer != null) {
                                this.activity.clockTimer.cancel();
                                this.activity.clockTimer.purge();
                                this.activity.clockTimer = null;
                            }
                            if (this.activity.refreshTimer != null) {
                                this.activity.refreshTimer.cancel();
                                this.activity.refreshTimer.purge();
                                this.activity.refreshTimer = null;
                            }
                            if (this.activity.syncTimer != null) {
                                this.activity.syncTimer.cancel();
                                this.activity.syncTimer.purge();
                                this.activity.syncTimer = null;
                            }
                            if (this.activity.expiryTimer != null) {
                                this.activity.expiryTimer.cancel();
                                this.activity.expiryTimer.purge();
                                this.activity.expiryTimer = null;
                            }
                            if (this.activity.progressTimer != null) {
                                this.activity.progressTimer.cancel();
                                this.activity.progressTimer.purge();
                                this.activity.progressTimer = null;
                            }
                            // isLocked set to true here makes SeekForwardClickListener show the
                            // play icon instead of pause.
                            this.activity.stopped = true;
                            this.activity.isLocked = true;
                            this.activity.resetPlayback();
                        }
                        // Runs whether or not teardown happened: the button shows the play icon
                        // and, of the three status views, only errorView stays visible.
                        this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        NewRioActivity_Local.errorView.setVisibility(View.VISIBLE);
                        NewRioActivity_Local.loadingView.setVisibility(View.GONE);
                        NewRioActivity_Local.infoView.setVisibility(View.GONE);
                        // The same permission message appears both as a toast and in the error
                        // view.
                        this.activity.showError(this.activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    }
                } else {
                    // No user id is stored, so the same refusal path as a mismatched user runs.
                    FancyToast.makeText(this.activity.getApplicationContext(), this.activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), toastLength, FancyToast.INFO, true).show();
                    NewRioActivity_Local.playWhenReady = this.activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Local.playWhenReady) {
                        this.activity.releaseResources();
                        this.activity.saveState();
                        this.activity.statusText.setText("");
                        // This block removes the key named through RequestConfig, while the other
                        // two teardown blocks remove the key named through Choice.
                        this.activity.prefsEditor.remove(RequestConfig.decode(""));
                        this.activity.prefsEditor.commit();
                        this.activity.player.stop();
                        this.activity.player.release();
                        this.activity.player.seekTo(0);
                        NewRioActivity_Local.selectedIndex = 0;
                        this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        StreamHolder.setStream(null);
                        NewRioActivity_Local.clearOverlay(this.activity, this.activity.overlayView);
                        if (this.activity.clockTimer != null) {
                            this.activity.clockTimer.cancel();
                            this.activity.clockTimer.purge();
                            this.activity.clockTimer = null;
                        }
                        if (this.activity.refreshTimer != null) {
                            this.activity.refreshTimer.cancel();
                            this.activity.refreshTimer.purge();
                            this.activity.refreshTimer = null;
                        }
                        if (this.activity.syncTimer != null) {
                            this.activity.syncTimer.cancel();
                            this.activity.syncTimer.purge();
                            this.activity.syncTimer = null;
                        }
                        if (this.activity.expiryTimer != null) {
                            this.activity.expiryTimer.cancel();
                            this.activity.expiryTimer.purge();
                            this.activity.expiryTimer = null;
                        }
                        if (this.activity.progressTimer != null) {
                            this.activity.progressTimer.cancel();
                            this.activity.progressTimer.purge();
                            this.activity.progressTimer = null;
                        }
                        this.activity.stopped = true;
                        this.activity.isLocked = true;
                        this.activity.resetPlayback();
                    }
                    this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Local.errorView.setVisibility(View.VISIBLE);
                    NewRioActivity_Local.loadingView.setVisibility(View.GONE);
                    NewRioActivity_Local.infoView.setVisibility(View.GONE);
                    this.activity.showError(this.activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                }
            }
            // Mode 2 checks access records for the user and device instead of the stored user id.
            if (this.activity.playMode == 2) {
                // The cached accessRecords array is refreshed on every click, and an empty array
                // means no access.
                this.activity.accessRecords = this.activity.accessStore.queryAccess(this.activity.userId, this.activity.deviceId);
                if (this.activity.accessRecords.length == 0) {
                    // Same refusal sequence as mode 1, with a long toast.
                    FancyToast.makeText(this.activity.getApplicationContext(), this.activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                    NewRioActivity_Local.playWhenReady = this.activity.player.getPlayWhenReady();
                    if (!NewRioActivity_Local.playWhenReady) {
                        this.activity.releaseResources();
                        this.activity.saveState();
                        this.activity.statusText.setText("");
                        this.activity.prefsEditor.remove(Choice.decode(""));
                        this.activity.prefsEditor.commit();
                        this.activity.player.stop();
                        this.activity.player.release();
                        this.activity.player.seekTo(0);
                        NewRioActivity_Local.selectedIndex = 0;
                        this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                        this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                        StreamHolder.setStream(null);
                        NewRioActivity_Local.clearOverlay(this.activity, this.activity.overlayView);
                        if (this.activity.clockTimer != null) {
                            this.activity.clockTimer.cancel();
                            this.activity.clockTimer.purge();
                            this.activity.clockTimer = null;
                        }
                        if (this.activity.refreshTimer != null) {
                            this.activity.refreshTimer.cancel();
                            this.activity.refreshTimer.purge();
                            this.activity.refreshTimer = null;
                        }
                        if (this.activity.syncTimer != null) {
                            this.activity.syncTimer.cancel();
                            this.activity.syncTimer.purge();
                            this.activity.syncTimer = null;
                        }
                        if (this.activity.expiryTimer != null) {
                            this.activity.expiryTimer.cancel();
                            this.activity.expiryTimer.purge();
                            this.activity.expiryTimer = null;
                        }
                        if (this.activity.progressTimer != null) {
                            this.activity.progressTimer.cancel();
                            this.activity.progressTimer.purge();
                            this.activity.progressTimer = null;
                        }
                        this.activity.stopped = true;
                        this.activity.isLocked = true;
                        this.activity.resetPlayback();
                    }
                    this.activity.playButton.setBackgroundResource(R.drawable.button_bg_round);
                    this.activity.playButton.setImageResource(R.drawable.ic_new_video_40);
                    NewRioActivity_Local.errorView.setVisibility(View.VISIBLE);
                    NewRioActivity_Local.loadingView.setVisibility(View.GONE);
                    NewRioActivity_Local.infoView.setVisibility(View.GONE);
                    this.activity.showError(this.activity.resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                } else {
                    // At least one record grants access, and the same check that playState is 0 or
                    // 3 applies as in mode 1.
                    if (this.activity.playState == 3 || this.activity.playState == 0) {
                        this.activity.playContent(this.contentId);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from any check or teardown step are printed and swallowed, so the click
            // continues to the dialog dismissal; the early return happens only if printing itself
            // throws.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        // Dismissal has its own try so a failure here is only printed and cannot undo the work
        // above.
        try {
            this.activity.loadDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
