/*
 * Handles the confirming button of a delete dialog by deleting the selected files in
 * MainActivityPdf and then finishing the given action mode.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

import androidx.appcompat.view.ActionMode;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final ActionMode mode;
    final MainActivityPdf activity;

    ConfirmDeleteListener(MainActivityPdf activity, ActionMode actionMode) {
        this.activity = activity;
        this.mode = actionMode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelectedFiles();
        // The action mode ends only after deleteSelectedFiles returns, so the contextual selection
        // stays in place while files are deleted.
        mode.finish();
    }
}
