package com.weldelio.antargyan.adapters;

import android.view.View;

// Cancel row of the course sheet: closes the sheet
class CancelClickListener implements View.OnClickListener {
    final SerialKeySheet owner;

    CancelClickListener(SerialKeySheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
