/*
 * Reset button handler for the audio player. It saves resume state, progress and statistics, stops
 * the timers and the player, and clears the shared stream and one saved preference. It then
 * returns to MainActivity and finishes the screen. Everything runs inside one try block, so an
 * exception at any step skips all later steps and is only printed.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.common.PrefKeys;
import com.weldelio.antargyan.crypto.StreamHolder;

class AudioResetClickListener implements android.view.View.OnClickListener {

    final NewRioActivity_Audio owner;



    @Override
    public void onClick(View view) {
        try {
            // This runs first, before the status text and file path are cleared and before any
            // timer is cancelled.
            owner.saveResumeState();
            owner.statusText.setText("");
            owner.filePath = null;
            // Each timer is cancelled so no further runs are scheduled, purged to drop cancelled
            // tasks from its queue, and set to null so later null checks skip it.
            if (owner.updateTimer != null) {
                owner.updateTimer.cancel();
                owner.updateTimer.purge();
                owner.updateTimer = null;
            }
            if (owner.positionTimer != null) {
                owner.positionTimer.cancel();
                owner.positionTimer.purge();
                owner.positionTimer = null;
            }
            if (owner.saveTimer != null) {
                owner.saveTimer.cancel();
                owner.saveTimer.purge();
                owner.saveTimer = null;
            }
            if (owner.clockTimer != null) {
                owner.clockTimer.cancel();
                owner.clockTimer.purge();
                owner.clockTimer = null;
            }
            if (owner.bufferTimer != null) {
                owner.bufferTimer.cancel();
                owner.bufferTimer.purge();
                owner.bufferTimer = null;
            }
            // Progress and statistics are written after all five timers have been cancelled, so no
            // new scheduled runs start after these writes.
            owner.saveProgress();
            owner.saveStatistics();
            owner.player.stop();
            owner.player.release();
            owner.player.seekTo(0L);
            // The index is static and shared by every instance of the audio screen, so resetting
            // it here affects the next instance that reads it.
            NewRioActivity_Audio.currentIndex = 0;
            StreamHolder.setStream(null);
            // Removes the entry under one decoded key. commit writes synchronously, so the removal
            // is stored before MainActivity is started.
            owner.prefsEditor.remove(PrefKeys.decode(""));
            owner.prefsEditor.commit();
            // The same five timers are checked again. The first pass already set them to null, so
            // these blocks only act on a timer that was assigned again in between.
            if (owner.updateTimer != null) {
                owner.updateTimer.cancel();
                owner.updateTimer.purge();
                owner.updateTimer = null;
            }
            if (owner.positionTimer != null) {
                owner.positionTimer.cancel();
                owner.positionTimer.purge();
                owner.positionTimer = null;
            }
            if (owner.saveTimer != null) {
                owner.saveTimer.cancel();
                owner.saveTimer.purge();
                owner.saveTimer = null;
            }
            if (owner.clockTimer != null) {
                owner.clockTimer.cancel();
                owner.clockTimer.purge();
                owner.clockTimer = null;
            }
            if (owner.bufferTimer != null) {
                owner.bufferTimer.cancel();
                owner.bufferTimer.purge();
                owner.bufferTimer = null;
            }
            // An explicit MainActivity target with clear-top returns to an existing MainActivity
            // in this task rather than stacking a new one.
            Intent intent = new Intent(owner.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
            owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioResetClickListener(NewRioActivity_Audio newRioActivity_audio) {
        owner = newRioActivity_audio;
    }
}
