/*
 * Bottom sheet handler that closes the sheet and shares the file through a chooser. The file's
 * FileProvider content URI is passed as an extra of an intent that has a set action and type.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.weldelio.antargyan.Models.LessonItem;
import com.weldelio.antargyan.Models.SearchFilter;

import java.io.File;

class ShareFileIntentClick implements View.OnClickListener {
    final MainActivityPdf activity;
    final File file;

    ShareFileIntentClick(MainActivityPdf activity, File file){
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheet.dismiss();
        // The file must lie under a path the provider declares; otherwise getUriForFile throws
        // IllegalArgumentException before any intent is built.
        Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(),
                activity.getApplicationContext().getPackageName() + LessonItem.lookup(""), file);
        Intent shareIntent = new Intent(SearchFilter.lookup(""));
        shareIntent.setType(LessonItem.lookup(""));
        shareIntent.putExtra(SearchFilter.lookup(""), uri);
        shareIntent.putExtra("", LessonItem.lookup(""));
        // The chooser title and the intent action both come from the same SearchFilter lookup
        // call.
        activity.startActivity(Intent.createChooser(shareIntent, SearchFilter.lookup("")));
    }
}
