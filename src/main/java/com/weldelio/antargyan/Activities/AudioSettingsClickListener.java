/*
 * On click, starts an activity for an intent whose action is decoded at run time, then closes the
 * audio activity's message dialog.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.crypto.PaddedCipher;

class AudioSettingsClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    AudioSettingsClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(PaddedCipher.decrypt(""));
            this.activity.startActivity(intent);
            // The dialog closes only after startActivity succeeds; if that call throws, the catch
            // below logs the error and the dialog stays open.
            this.activity.messageDialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
