/*
 * Long-press handler for one file row, created by FileAdapter on each bind with that row's file
 * and position.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.view.View;

import java.io.File;

class FileLongClickListener implements View.OnLongClickListener {
    final FileAdapter adapter;
    final File file;
    final int position;

    FileLongClickListener(FileAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the press; with no listener set it returns false, so the press
        // counts as unhandled.
        if (adapter.fileItemListener != null) {
            adapter.fileItemListener.onItemLongClick(view,file,position);
            return true;
        }
        return false;
    }
}
