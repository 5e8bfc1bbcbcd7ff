/*
 * UI runnable that reschedules itself and copies the audio player's position into positionText and
 * seekBar every 100 ms.
 */
package com.weldelio.antargyan.OfflinePlayer;

class AudioProgressUpdater implements Runnable {
    final NewRioActivity_Audio_Local owner;

    AudioProgressUpdater(NewRioActivity_Audio_Local activity) {
        owner = activity;
    }

    @Override
    public void run() {
        try {
            owner.elapsedTime = owner.player.getCurrentPosition();
            owner.positionText.setText(owner.formatTime(owner.elapsedTime));
            owner.seekBar.setProgress((int) owner.elapsedTime);
            // Reposting keeps the loop running, but an exception above skips this line and stops
            // the updates.
            owner.mainHandler.postDelayed(this, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
