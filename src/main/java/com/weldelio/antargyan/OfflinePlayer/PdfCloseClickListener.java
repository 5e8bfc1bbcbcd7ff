/*
 * Click handler that dismisses the PDF activity's error dialog, printing and swallowing any
 * exception, such as one from a null dialog.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class PdfCloseClickListener implements View.OnClickListener {
    final DisplayPDF_Local activity;
    PdfCloseClickListener(DisplayPDF_Local a){activity=a;}
    @Override public void onClick(View v) {
        try { activity.errorDialog.dismiss(); } catch (Exception e){ e.printStackTrace(); }
    }
}
