/*
 * View click handler on the player screen that starts an activity for a decoded intent action and
 * then dismisses the developer message dialog. If the launch throws, the dialog stays open and the
 * exception is only printed.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.ZoomRio.support.internal.ZoomStringDecoder;

class OpenZoomClickListener implements View.OnClickListener {
    final NewRioActivity activity;

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(ZoomStringDecoder.decode(""));
            this.activity.startActivity(intent);
            this.activity.developerMessageDialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    OpenZoomClickListener(NewRioActivity newRioActivity) {
        this.activity = newRioActivity;
    }
}
