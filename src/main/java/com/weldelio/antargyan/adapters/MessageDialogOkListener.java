package com.weldelio.antargyan.adapters;

import android.view.View;

// OK button of the course options sheet's message dialog: closes the dialog.
class MessageDialogOkListener implements View.OnClickListener {
    final SerialKeySheet sheet;

    MessageDialogOkListener(SerialKeySheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        try {
            sheet.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
