/*
 * Closes the activity's messageDialog on click, looking it up at click time. A failure, such as a
 * null dialog, is caught and printed.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {

    final ContentListActivity1 activity;

    DismissDialogListener2(ContentListActivity1 activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        try {
            activity.messageDialog.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
