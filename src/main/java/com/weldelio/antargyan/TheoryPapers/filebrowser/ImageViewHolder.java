/*
 * Holds the views of one image grid cell: the picture, its parent layout, and the select, crop and
 * delete buttons. Each is found by id once, when the holder is created, so binding needs no
 * further lookups.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public View parentLayout;
    public AppCompatImageButton selectButton;
    public AppCompatImageButton cropButton;


    public AppCompatImageButton deleteButton;
    /**
     * The ImageGridAdapter that created this holder, set in the constructor and never reassigned.
     */
    final ImageGridAdapter adapter;


    public ImageViewHolder(ImageGridAdapter imageGridAdapter, View view) {
        super(view);
        this.adapter = imageGridAdapter;
        this.image = (ImageView) view.findViewById(R.id.image);
        this.parentLayout = view.findViewById(R.id.lyt_parent);
        this.selectButton = (AppCompatImageButton) view.findViewById(R.id.itemSelector);
        this.cropButton = (AppCompatImageButton) view.findViewById(R.id.imageCrop);
        this.deleteButton = (AppCompatImageButton) view.findViewById(R.id.imageDelete);
    }
}
