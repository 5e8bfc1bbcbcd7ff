/*
 * Dialog button handler that wraps the file in a FileProvider content URI and builds an intent
 * that carries it with read permission. It shows that intent in a chooser, and if no handler
 * exists the exception is ignored.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.Statistics;

import java.io.File;

class ShareChooserDialogClick implements DialogInterface.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    ShareChooserDialogClick(MainActivityPdf activity, File file){
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent share = new Intent(Choice.lookup(""));
        // The authority is the package name plus a suffix and must match a provider declared by
        // this app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(),
                activity.getApplicationContext().getPackageName() + Statistics.lookup(""), file);
        share.setDataAndType(uri,  Choice.lookup(""));
        share.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // addFlags keeps NO_HISTORY and adds the read grant, whereas a second setFlags call would
        // replace NO_HISTORY.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(share, Statistics.lookup(""));
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
