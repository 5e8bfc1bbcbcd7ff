package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.content.DialogInterface;

// Cancel button of the notice dialog (no content, emulator, server not responding): closes it and goes home
class DismissDialogListener implements DialogInterface.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    DismissDialogListener(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.returnToMainActivity();
    }
}
