/*
 * Start-button handler that reads a stored timestamp from preferences, using 0 when it is missing,
 * and asks the data store for two values, getUsedToday and getUsedSerial, at that time. When
 * neither value equals 1 it shows the validation dialog; when either is 1 it shows the serial-key
 * dialog, but only if the network is available.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.ZoomRio.common.prefs.PrefCodec;

class MainActivityStartClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainActivityStartClickListener(MainActivity mainActivityRef) {
        this.mainActivity = mainActivityRef;
    }

    @Override
    public void onClick(View view) {
        try {
            long currentTime = this.mainActivity.prefs.getLong(PrefCodec.decodeString(""), 0);
            int usedToday = this.mainActivity.dataStore.getUsedToday(currentTime);
            int usedSerial = this.mainActivity.dataStore.getUsedSerial(currentTime);
            // Example: usedToday 0 and usedSerial 2 lead to validation, while usedToday 1 takes
            // the serial-key path whatever usedSerial is.
            if (usedToday != 1 && usedSerial != 1) {
                this.mainActivity.showValidationDialog();
            } else if (this.mainActivity.isNetworkAvailable2()) {
                this.mainActivity.showSerialKeyDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
