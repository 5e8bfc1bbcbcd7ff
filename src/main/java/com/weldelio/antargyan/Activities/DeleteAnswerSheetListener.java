package com.weldelio.antargyan.Activities;

import android.content.DialogInterface;

/**
 * "Yes" of the delete-answer-sheet confirmation: asks the server to delete the sheet.
 */
class DeleteAnswerSheetListener implements DialogInterface.OnClickListener {
    final Upload_TheoryPaper activity;

    DeleteAnswerSheetListener(Upload_TheoryPaper activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (activity.checkInternetConnection()) {
                activity.requestDelete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
