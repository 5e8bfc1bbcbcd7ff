/*
 * Timer callback that, each time it fires, posts a RandomPlacementTask built with itself to the
 * activity's UI thread.
 */
package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class TextOverlayTimerTask extends TimerTask {

    final NewRioActivity_Audio_Local activity;

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPlacementTask(this));
    }

    TextOverlayTimerTask(NewRioActivity_Audio_Local activity) {
        super();
        this.activity = activity;
    }
}
