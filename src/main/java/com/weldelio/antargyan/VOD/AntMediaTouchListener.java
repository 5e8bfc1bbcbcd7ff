/*
 * Sends every touch on the attached view to the activity's onVideoTouched. It returns false, so
 * the event is not consumed and the view's own touch handling still runs.
 */
package com.weldelio.antargyan.VOD;

import android.view.MotionEvent;
import android.view.View;

class AntMediaTouchListener implements View.OnTouchListener {
    final AntMediaLiveVideoPlayerActivity activity;

    AntMediaTouchListener(AntMediaLiveVideoPlayerActivity antMediaLiveVideoPlayerActivity) {
        this.activity = antMediaLiveVideoPlayerActivity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.onVideoTouched(view);
        return false;
    }
}
