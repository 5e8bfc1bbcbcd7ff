/*
 * Closes the theory-paper upload screen's message dialog on click, printing and swallowing any
 * exception thrown by dismiss.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class UploadPaperDismissClickListener implements View.OnClickListener {

    Upload_TheoryPaper paper;

    UploadPaperDismissClickListener(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onClick(View v) {
        try {
            paper.messageDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
