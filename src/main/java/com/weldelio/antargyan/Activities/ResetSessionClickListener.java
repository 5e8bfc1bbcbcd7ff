/*
 * Ends the NewRio playback session on a click and closes the activity. It saves the resume state,
 * clears the title and file path, and cancels the five activity timers. It then saves progress and
 * watch history, stops and releases the player, resets the static playbackState to 0, clears the
 * shared stream in StreamHolder and removes one preference key. Any exception stops the sequence
 * where it occurs and is printed, so the later steps, including finish, are skipped.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import cbfsstorage.CBFSStorageStream;

import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.crypto.StreamHolder;

class ResetSessionClickListener implements View.OnClickListener { final NewRioActivity activity;

    ResetSessionClickListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {
            // Resume state is saved first, while the player and file path still describe the
            // current session.
            activity.saveResumeState();
            activity.titleText.setText("");
            activity.filePath = null;

            // Cancel all timers
            if (activity.positionTimer != null) {
                // cancel stops any further scheduled runs, purge drops cancelled tasks from the
                // timer's queue, and setting the field to null lets other code see that no timer
                // is running.
                activity.positionTimer.cancel();
                activity.positionTimer.purge();
                activity.positionTimer = null;
            }
            if (activity.bufferTimer != null) {
                activity.bufferTimer.cancel();
                activity.bufferTimer.purge();
                activity.bufferTimer = null;
            }
            if (activity.elapsedTimer != null) {
                activity.elapsedTimer.cancel();
                activity.elapsedTimer.purge();
                activity.elapsedTimer = null;
            }
            if (activity.clockTimer != null) {
                activity.clockTimer.cancel();
                activity.clockTimer.purge();
                activity.clockTimer = null;
            }

            if (activity.clockTimer2 != null) {
                activity.clockTimer2.cancel();
                activity.clockTimer2.purge();
                activity.clockTimer2 = null;
            }

            // Progress and history are saved after every timer is cancelled, so no new scheduled
            // run starts during the save.
            activity.saveProgress();
            activity.saveWatchHistory();

            activity.player.stop();
            activity.player.release();
            activity.player.seekTo(0L);
            // playbackState is static, so this reset is seen by every NewRioActivity instance in
            // the process.
            NewRioActivity.playbackState = 0;
            StreamHolder.setStream((CBFSStorageStream) null);

            activity.prefsEditor.remove(ExamSection.decodeKey(""));
            // commit writes synchronously, so the key is removed from storage before finish runs.
            activity.prefsEditor.commit();

            // Cancel all timers
            if (activity.positionTimer != null) {
                activity.positionTimer.cancel();
                activity.positionTimer.purge();
                activity.positionTimer = null;
            }
            if (activity.bufferTimer != null) {
                activity.bufferTimer.cancel();
                activity.bufferTimer.purge();
                activity.bufferTimer = null;
            }
            if (activity.elapsedTimer != null) {
                activity.elapsedTimer.cancel();
                activity.elapsedTimer.purge();
                activity.elapsedTimer = null;
            }
            if (activity.clockTimer != null) {
                activity.clockTimer.cancel();
                activity.clockTimer.purge();
                activity.clockTimer = null;
            }

            if (activity.clockTimer2 != null) {
                activity.clockTimer2.cancel();
                activity.clockTimer2.purge();
                activity.clockTimer2 = null;
            }
            // Finish activity
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
