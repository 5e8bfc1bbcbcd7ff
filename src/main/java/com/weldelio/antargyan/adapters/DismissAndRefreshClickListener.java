/*
 * Click listener that dismisses the CategoryScreen's infoDialog and then calls showRatingDialog;
 * if the dismissal throws, the rating dialog is skipped and the exception is printed.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;

class DismissAndRefreshClickListener implements View.OnClickListener {
    final CategoryScreen host;

    DismissAndRefreshClickListener(CategoryScreen screen) {
        host = screen;
    }

    @Override
    public void onClick(View v) {
        try {
            host.infoDialog.dismiss();
            host.showRatingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
