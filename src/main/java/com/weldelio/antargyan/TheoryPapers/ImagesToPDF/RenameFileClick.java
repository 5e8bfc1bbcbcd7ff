/*
 * Bottom sheet option that first closes the sheet, then asks MainActivityPdf to open its rename
 * dialog for the given file.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

import java.io.File;

class RenameFileClick implements View.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    RenameFileClick(MainActivityPdf activity, File file){
        this.activity = activity;
        this.file = file;

    }

    @Override
    public void onClick(View v) {
        activity.bottomSheet.dismiss();
        activity.showRenameDialog(file);
    }
}
