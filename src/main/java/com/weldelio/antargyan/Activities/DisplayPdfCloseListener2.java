package com.weldelio.antargyan.Activities;

import android.view.View;

/**
 * Click handler that closes the owning PDF screen's query dialog by dismissing the dialog the
 * screen holds.
 */
class DisplayPdfCloseListener2 implements View.OnClickListener {
    final DisplayPDF owner;

    DisplayPdfCloseListener2(DisplayPDF owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.queryDialog.dismiss();
    }
}
