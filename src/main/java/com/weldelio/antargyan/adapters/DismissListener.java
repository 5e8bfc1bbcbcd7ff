/*
 * Click handler that closes the SerialKeySheet it was built with and does nothing else.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final SerialKeySheet screen;

    @Override
    public void onClick(View view) {
        screen.dismiss();
    }

    DismissListener(SerialKeySheet statusScreen) {
        this.screen = statusScreen;
    }
}
