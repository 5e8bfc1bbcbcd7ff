/*
 * Forwards a click to the FileAdapter's fileItemListener with the file and position captured when
 * this listener was built. With no listener set, the click is ignored.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.view.View;

import java.io.File;

class FileClickListener implements View.OnClickListener {

    final FileAdapter adapter;
    final File file;
    final int position;

    @Override
    public void onClick(View view) {
        if (adapter.fileItemListener == null) {
            return;
        }
        adapter.fileItemListener.onItemClick(view, file, position);
    }

    FileClickListener(FileAdapter fileAdapter, File file, int position) {
        this.adapter = fileAdapter;
        this.file = file;
        this.position = position;
    }
}
