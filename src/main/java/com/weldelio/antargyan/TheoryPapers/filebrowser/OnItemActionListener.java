/*
 * Callbacks for a click or long click on a grid item, given its view, item and position.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.view.View;

public interface OnItemActionListener {
    void onItemLongClick(View view, MediaItem2 item, int pos);

    void onItemClick(View view, MediaItem2 item, int pos);
}
