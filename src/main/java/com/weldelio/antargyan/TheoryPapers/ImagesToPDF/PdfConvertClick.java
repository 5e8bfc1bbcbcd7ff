/*
 * Bottom sheet handler that closes the sheet and runs a PdfOcrTask on the chosen file, using the
 * activity field of MainActivityPdf as the task's context.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.weldelio.antargyan.TheoryPapers.Utils.PdfOcrTask;

import java.io.File;
import java.io.IOException;

class PdfConvertClick implements View.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    PdfConvertClick(MainActivityPdf activity, File file){
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheet.dismiss();
        PdfOcrTask task = new PdfOcrTask(file, activity.activity);
        try {
            // prepare must run before execute; if it throws IOException, execute is skipped and
            // only the stack trace is printed.
            task.prepare();
            task.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
