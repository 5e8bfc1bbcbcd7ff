/*
 * Callback to begin dragging a holder; DragTouchListener calls it on touch down.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder holder);
}
