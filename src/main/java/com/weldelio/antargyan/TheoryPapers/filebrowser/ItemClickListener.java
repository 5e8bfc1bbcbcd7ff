/*
 * Forwards a click on a grid cell to the adapter's itemListener, if one is set, with the item and
 * position the holder has at click time rather than at bind time, so cells moved by dragging still
 * report their current item.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemClickListener implements View.OnClickListener {

    final int position;
    final ImageGridAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ItemClickListener(ImageGridAdapter imageGridAdapter, int position, RecyclerView.ViewHolder viewHolder) {
        this.adapter = imageGridAdapter;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClick(view, adapter.items.get(holder.getAdapterPosition()), holder.getAdapterPosition());
        }
    }
}
