/*
 * On click, sets NewRioActivity_Audio's playback speed to 1.5 and closes the speed sheet. If
 * setVideoSpeed throws, the exception is printed and the sheet stays open.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class Speed150xClickListener implements View.OnClickListener {
    Speed150xClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            activity.setVideoSpeed(1.5f);
            activity.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final NewRioActivity_Audio activity;
}
