package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.content.DialogInterface;

// Cancel button of the error dialog: closes it
class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    CancelDialogListener2(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
