/*
 * Caches the child views of one file row, looking each up by id once in the constructor, so that
 * FileAdapter's bind only has to set the text, icon, colour and listeners.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.R;

public class FileViewHolder extends RecyclerView.ViewHolder {

    public ImageView fileIcon;

    public TextView nameView;
    public TextView dateView;


    public TextView sizeView;
    public View itemLayout;
    final FileAdapter adapter;



    public FileViewHolder(FileAdapter fileAdapter, View view) {
        super(view);
        this.adapter = fileAdapter;
        this.fileIcon = (ImageView) view.findViewById(R.id.fileImageView);
        this.nameView = (TextView) view.findViewById(R.id.fileItemTextview);
        this.dateView = (TextView) view.findViewById(R.id.dateItemTimeTextView);
        this.sizeView = (TextView) view.findViewById(R.id.sizeItemTimeTextView);
        // FileAdapter colours this view for selection and attaches the click and long-click
        // listeners to it.
        this.itemLayout = view.findViewById(R.id.listItemLinearLayout);


    }
}
