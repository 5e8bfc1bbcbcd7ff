/*
 * Long-press handler for one image grid cell, forwarding the item and its position to
 * itemListener.onItemLongClick.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImageGridAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;

    ImageLongClickListener(ImageGridAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // Reads the holder's current adapter position instead of the constructor value, and
        // returns true to consume the press only when a listener is set.
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemLongClick(view,adapter.items.get(holder.getAdapterPosition()),holder.getAdapterPosition());
            return true;
        }
        return false;
    }
}
