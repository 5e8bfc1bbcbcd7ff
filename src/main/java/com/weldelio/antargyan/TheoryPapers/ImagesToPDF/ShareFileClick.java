/*
 * Bottom sheet handler that shares one file. It closes the sheet, builds a FileProvider content
 * URI, and uses ShareCompat to create a send intent with that URI as its stream. The intent starts
 * only when some app resolves it.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.ZoomRio.helpers.ZoomResponseKeys;

import java.io.File;

class ShareFileClick implements View.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    ShareFileClick(MainActivityPdf activity, File file){
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
                activity.bottomSheet.dismiss();
                Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(),
                        activity.getApplicationContext().getPackageName()+ ZoomResponseKeys.lookup(""),file);

                // ShareCompat.IntentBuilder.from takes the activity held in activity.activity as
                // its source.
                Intent shareIntent = ShareCompat.IntentBuilder.from(activity.activity)
                        .setStream(uri).getIntent();

                shareIntent.setData(uri);
                shareIntent.setType(Metrics.lookup(""));
                // The read grant lets the receiving app open the content URI without any storage
                // permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // When no activity resolves, the click ends silently with the sheet already
                // closed.
                if (shareIntent.resolveActivity(activity.getPackageManager())!= null) {
                    activity.startActivity(shareIntent);
                }
    }
}
