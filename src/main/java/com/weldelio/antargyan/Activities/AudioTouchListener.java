/*
 * Forwards each touch on its view to the audio activity's touch handler, without consuming the
 * event.
 */
package com.weldelio.antargyan.Activities;

import android.view.MotionEvent;
import android.view.View;

class AudioTouchListener implements View.OnTouchListener {

    NewRioActivity_Audio audio;

    AudioTouchListener(NewRioActivity_Audio audio) {
        this.audio = audio;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        audio.handleAudioTouch(v);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
