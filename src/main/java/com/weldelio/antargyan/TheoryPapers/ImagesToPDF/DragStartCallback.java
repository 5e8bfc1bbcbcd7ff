/*
 * Starts a drag-to-reorder gesture on the given list item through the activity's touch helper.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.TheoryPapers.filebrowser.OnStartDragListener;

class DragStartCallback implements OnStartDragListener {
    final ImageToPDF activity;

    DragStartCallback(ImageToPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // A drag starts only when no action mode is active, which keeps reordering apart from
        // contextual selection.
        if (activity.actionMode == null) {
            activity.touchHelper.startDrag(viewHolder);
        }
    }
}
