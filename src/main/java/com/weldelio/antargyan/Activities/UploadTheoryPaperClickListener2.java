/*
 * Click handler that opens the file picker of Upload_TheoryPaper and then closes its dialog; if
 * openFilePicker throws, the dialog stays open and the error is logged.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class UploadTheoryPaperClickListener2 implements View.OnClickListener {
    final Upload_TheoryPaper activity;

    UploadTheoryPaperClickListener2(Upload_TheoryPaper activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            this.activity.openFilePicker();
            this.activity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
