/*
 * Forwards every touch to the owner's seekChange and returns false, leaving the event unconsumed
 * so the view still handles it.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.view.MotionEvent;
import android.view.View;

class SeekTouchListener implements View.OnTouchListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity owner;

    SeekTouchListener(HLSVideoPlayer_OvenMediaRocket_Activity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        owner.seekChange(view);
        return false;
    }
}
