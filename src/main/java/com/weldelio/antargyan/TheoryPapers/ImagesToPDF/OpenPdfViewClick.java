/*
 * Bottom sheet handler that closes the sheet and offers a chooser to open the given file in
 * another app. The file is exposed as a FileProvider content URI whose authority is the package
 * name plus a suffix, and read permission on it is granted.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.weldelio.antargyan.Models.PrefKeys2;
import com.weldelio.antargyan.Models.Profile;

import java.io.File;

class OpenPdfViewClick implements View.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    OpenPdfViewClick(MainActivityPdf activity, File file){
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheet.dismiss();
        Intent i = new Intent(Profile.lookup(""));
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for that provider.
        Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(),
                activity.getApplicationContext().getPackageName() + PrefKeys2.lookup(""), file);

        i.setDataAndType(uri, Profile.lookup(""));
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // addFlags keeps NO_HISTORY, which was set just above, whereas a second setFlags call
        // would overwrite it.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(i, PrefKeys2.lookup(""));
        // If no app can handle the chooser, the exception is swallowed and nothing is shown.
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
