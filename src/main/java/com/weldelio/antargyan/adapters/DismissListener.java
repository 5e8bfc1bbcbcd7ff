package com.weldelio.antargyan.adapters;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final StatusScreen screen;

    @Override
    public void onClick(View view) {
        screen.dismiss();
    }

    DismissListener(StatusScreen statusScreen) {
        this.screen = statusScreen;
    }
}
