/*
 * Callbacks for file rows; FileLongClickListener calls onItemLongClick with the row view, the file
 * and its bind-time position.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.view.View;

import java.io.File;

public interface OnFileItemListener {
    void onItemClick(View view, File file, int position);

    void onItemLongClick(View view, File file, int position);
}
