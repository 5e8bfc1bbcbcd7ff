/*
 * Starts a folder picker for exporting one file and keeps that file in pendingExportFile, together
 * with request code REQUEST_PICK_FOLDER_SINGLE.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.RequestConfig;

import java.io.File;

class PickDestinationClick implements View.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    PickDestinationClick(MainActivityPdf activity, File file){
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(RequestConfig.lookup(""));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, MainActivityPdf.REQUEST_PICK_FOLDER_SINGLE);
        // startActivityForResult only launches the picker, so the field is set before any result
        // can be delivered back on the main thread.
        activity.pendingExportFile = file;

    }
}
