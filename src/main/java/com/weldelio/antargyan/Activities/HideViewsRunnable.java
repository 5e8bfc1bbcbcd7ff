/*
 * Hides the static player layout, main layout and controls container of NewRioActivity_Audio by
 * setting them to GONE, which also frees their space. If one call throws, the views after it stay
 * visible and the error is printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class HideViewsRunnable implements Runnable {
    final NewRioActivity_Audio audio;

    HideViewsRunnable(NewRioActivity_Audio newRioActivity_Audio) {
        this.audio = newRioActivity_Audio;
    }

    public void run() {
        try {
            NewRioActivity_Audio.playerLayout.setVisibility(View.GONE);
            NewRioActivity_Audio.mainLayout.setVisibility(View.GONE);
            NewRioActivity_Audio.controlsContainer.setVisibility(View.GONE);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
