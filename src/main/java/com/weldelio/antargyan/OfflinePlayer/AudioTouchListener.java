/*
 * Forwards every touch on a view to the audio activity's static handleTouch helper, then returns
 * false so the event is not consumed and normal view handling still runs.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.MotionEvent;
import android.view.View;

class AudioTouchListener implements View.OnTouchListener {
    final NewRioActivity_Audio_Local activity;

    AudioTouchListener(NewRioActivity_Audio_Local newRioActivity_Audio_Local) {
        this.activity = newRioActivity_Audio_Local;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        NewRioActivity_Audio_Local.handleTouch(this.activity, view);
        return false;
    }
}
