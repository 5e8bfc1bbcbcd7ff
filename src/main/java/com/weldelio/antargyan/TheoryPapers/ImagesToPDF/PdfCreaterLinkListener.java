/*
 * Dialog button handler for PdfCreater that starts an intent built from an action and a parsed
 * URI, then dismisses the dialog.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weldelio.antargyan.Activities.AppPaths;
import com.weldelio.antargyan.Models.RequestConfig;

class PdfCreaterLinkListener implements DialogInterface.OnClickListener {
    final PdfCreater pdfCreater;

    PdfCreaterLinkListener(PdfCreater pdfCreater){
        this.pdfCreater = pdfCreater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(AppPaths.lookup(""), Uri.parse(RequestConfig.lookup("")));
        // The launch goes through pdfCreater itself, not through the dialog's context.
        pdfCreater.startActivity(i);
        dialog.dismiss();
    }
}
