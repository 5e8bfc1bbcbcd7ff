package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ImageDeleteListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ImageDeleteListener(ImageGridAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Read the position once; after the removal is notified the holder no longer has one
        int position = holder.getAdapterPosition();
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.items.size());

    }
}
