/*
 * Dialog button handler that renames a file to the typed name inside a directory under the app's
 * private files directory, then reloads MainActivityPdf's list.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.widget.EditText;

import com.weldelio.antargyan.Models.ProgressRecord;

import java.io.File;

class RenameFileListener implements DialogInterface.OnClickListener {
    final File file;
    final EditText text;
    final MainActivityPdf owner;

    RenameFileListener(MainActivityPdf owner, EditText text, File file) {
        this.owner = owner;
        this.text = text;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File directory = owner.getFilesDir();
        // The path is built by joining the files directory path and a text suffix as strings, and
        // the typed name is used as entered, even when empty.
        File newFile = new File(directory + ProgressRecord.text(""), text.getText().toString());
        file.renameTo(newFile);
        dialog.dismiss();
        owner.loadPdfFiles();
        // After loadPdfFiles refreshes pdfFiles, the adapter is told of an insert at the last
        // index, for example position 4 when there are 5 files.
        owner.adapter.notifyItemInserted(owner.pdfFiles.size() - 1);
    }
}
