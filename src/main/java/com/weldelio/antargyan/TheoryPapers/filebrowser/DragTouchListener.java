/*
 * Starts a drag of one grid cell as soon as a finger touches its handle: on ACTION_DOWN it calls
 * the adapter's dragListener, if one is set, with that cell's holder.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

class DragTouchListener implements View.OnTouchListener {

    final ImageGridAdapter adapter;
    final RecyclerView.ViewHolder holder;

    DragTouchListener(ImageGridAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            if (adapter.dragListener != null) {
                adapter.dragListener.onStartDrag(holder);
            }
        }
        // Returning false leaves the touch unconsumed, so the view's other touch and click
        // handling still runs.
        return false;
    }
}
