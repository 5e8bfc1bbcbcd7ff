/*
 * Dismisses the dialog it is attached to whenever any of its buttons is clicked. The stored
 * activity reference is never read by onClick.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.DialogInterface;

class DismissClickListener4 implements DialogInterface.OnClickListener {
    final ContentListActivity1 activity;

    DismissClickListener4(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
