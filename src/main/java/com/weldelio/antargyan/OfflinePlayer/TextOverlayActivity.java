package com.weldelio.antargyan.OfflinePlayer;

import java.util.TimerTask;

class TextOverlayActivity extends TimerTask {

    final NewRioActivity_Audio_Local activity;

    @Override
    public void run() {
        activity.runOnUiThread(new RandomPlacementTask(this));
    }

    TextOverlayActivity(NewRioActivity_Audio_Local activity) {
        super();
        this.activity = activity;
    }
}
