/*
 * Click handler in the speed selection sheet that sets playback speed to 2.0 and then closes the
 * sheet; errors from either step are printed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class NewRioSpeed200xClickListener implements View.OnClickListener {

    NewRioActivity activity;

    NewRioSpeed200xClickListener(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.setSpeed(2.0f);
            // If setSpeed throws, this line is skipped and the sheet stays open.
            activity.speedSelectsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
