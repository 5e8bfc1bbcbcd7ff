/*
 * Dialog button handler that deletes one file and reloads the PDF list of MainActivityPdf.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;

import java.io.File;

class DeleteFileDialogClick implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    DeleteFileDialogClick(MainActivityPdf activity, File file){
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        file.delete();
        // The reload has to come first, because the position passed to the adapter is computed
        // from the reloaded pdfFiles size: with 3 files left, that is position 2.
        activity.loadPdfFiles();
        activity.adapter.notifyItemInserted(activity.pdfFiles.size() - 1);
    }
}
