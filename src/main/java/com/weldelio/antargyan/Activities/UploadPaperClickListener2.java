/*
 * Dialog click handler that submits the theory paper and then closes the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class UploadPaperClickListener2 implements View.OnClickListener {

    final Upload_TheoryPaper paper;

    UploadPaperClickListener2(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onClick(View view) {
        try {
            // If submitPaper throws, dismiss is skipped and the dialog stays open; the exception
            // is only printed.
            this.paper.submitPaper();
            this.paper.dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
