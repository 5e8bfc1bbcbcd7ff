package com.weldelio.antargyan.Activities;

import android.view.View;

/**
 * Click handler that dismisses the query dialog held by the owning HTML content screen.
 */
class HtmlDialogCloseListener implements View.OnClickListener {

    final DisplayHTMLContent owner;

    HtmlDialogCloseListener(DisplayHTMLContent owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.queryDialog.dismiss();
    }
}
