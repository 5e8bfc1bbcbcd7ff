package com.weldelio.antargyan.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the live-class list of {@link DetailFragment}: the class name, a start button and a share button. */
public class ContentViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final ImageButton startButton;
    final ImageButton shareButton;

    public ContentViewHolder(View itemView, TextView titleView, ImageButton startButton, ImageButton shareButton) {
        super(itemView);
        this.titleView = titleView;
        this.startButton = startButton;
        this.shareButton = shareButton;
    }
}
