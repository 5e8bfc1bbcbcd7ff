/*
 * Polls the player's position into the position label and seek bar, then reposts itself on
 * uiHandler every 100 ms, so it keeps running for as long as it stays posted.
 */
package com.weldelio.antargyan.Activities;

class AudioProgressRunnable implements Runnable {

    final NewRioActivity_Audio audio;

    AudioProgressRunnable(NewRioActivity_Audio audio) {
        this.audio = audio;
    }

    @Override
    public void run() {
        try {
            this.audio.currentPosition = this.audio.player.getCurrentPosition();
            this.audio.positionText.setText(this.audio.formatPosition(this.audio.currentPosition));
            this.audio.seekBar2.setProgress((int) this.audio.currentPosition);
            // Reposting is the last step inside the try, so an exception from the player or a view
            // ends the loop.
            this.audio.uiHandler.postDelayed(this, 100L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
