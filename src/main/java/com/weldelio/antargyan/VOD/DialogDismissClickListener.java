/*
 * Dialog button handler that only dismisses the dialog it was clicked in. The stored activity and
 * the button index are not used.
 */
package com.weldelio.antargyan.VOD;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final AntMediaLiveVideoPlayerActivity activity;

    DialogDismissClickListener(AntMediaLiveVideoPlayerActivity antMediaLiveVideoPlayerActivity) {
        this.activity = antMediaLiveVideoPlayerActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
