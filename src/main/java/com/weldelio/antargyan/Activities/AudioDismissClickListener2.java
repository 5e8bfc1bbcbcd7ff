/*
 * Click handler that asks the audio activity to show its speed selection sheet and then dismisses
 * its speed dialog, printing any exception instead of letting it propagate.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class AudioDismissClickListener2 implements View.OnClickListener {
    final NewRioActivity_Audio audio;

    AudioDismissClickListener2(NewRioActivity_Audio audio) {
        this.audio = audio;
    }

    @Override
    public void onClick(View v) {
        try {
            audio.showSpeedSelectSheet();
            audio.speedDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
