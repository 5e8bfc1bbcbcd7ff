/*
 * Click handler for one image grid cell that passes the clicked item and its position to
 * ImageGridAdapter.itemListener, if one is set.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;

    ImageClickListener(ImageGridAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemListener != null) {
            // The position is read from the holder at click time, not from the stored field, so it
            // stays correct after earlier items are removed.
            adapter.itemListener.onItemClick(view,adapter.items.get(holder.getAdapterPosition()),holder.getAdapterPosition());
        }
    }
}
