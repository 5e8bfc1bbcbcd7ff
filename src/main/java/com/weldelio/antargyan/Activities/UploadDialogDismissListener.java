/*
 * Click handler that dismisses the upload activity's dialog. Any exception, such as one from a
 * null dialog, is printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class UploadDialogDismissListener implements View.OnClickListener {

    private final Upload_TheoryPaper activity;

    UploadDialogDismissListener(Upload_TheoryPaper activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
