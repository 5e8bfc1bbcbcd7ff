/*
 * Click listener that closes the productDialog of the ContentListActivity1 it was built with.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    DismissDialogListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception from dismissing is printed and the click is otherwise ignored.
        try {
            activity.productDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
