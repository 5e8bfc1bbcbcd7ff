/*
 * Submit handler that calls submitPaper on the upload activity and then closes its dialog; if
 * submitPaper throws, the exception is printed and the dialog stays open.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class UploadTheoryPaperClickListener3 implements View.OnClickListener {
    final Upload_TheoryPaper uploadActivity;

    UploadTheoryPaperClickListener3(Upload_TheoryPaper upload_TheoryPaperRef) {
        this.uploadActivity = upload_TheoryPaperRef;
    }

    @Override
    public void onClick(View submitButtonView) {
        try {
            this.uploadActivity.submitPaper();
            this.uploadActivity.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
