package com.weldelio.antargyan.Activities;

import android.view.View;

// OK button of the player's message dialog (layout message_dialog_for_all): closes the dialog.
class MessageDialogOkListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    MessageDialogOkListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.messageDialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
