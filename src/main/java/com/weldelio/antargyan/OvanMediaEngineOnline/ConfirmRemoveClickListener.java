package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

// "Turn off" button of the developer-options dialog: opens the developer settings
class ConfirmRemoveClickListener implements DialogInterface.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    ConfirmRemoveClickListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
