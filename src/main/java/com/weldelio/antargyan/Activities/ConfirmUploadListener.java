/*
 * Dialog button handler for the theory-paper upload screen: it asks the activity whether the
 * upload is ready and only then sends the finish request, printing any exception.
 */
package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

class ConfirmUploadListener implements DialogInterface.OnClickListener {
        final Upload_TheoryPaper uploadActivity;

        ConfirmUploadListener(Upload_TheoryPaper uploadActivity) {
            this.uploadActivity = uploadActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                // The button index "which" is ignored, so the same check and request follow
                // whichever dialog button this listener is attached to.
                if (uploadActivity.isReadyToSubmit()) {
                    uploadActivity.submitFinishRequest();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
