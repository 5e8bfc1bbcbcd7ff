/*
 * Holder for an expandable row of ModuleAdapter2. It keeps the header text and arrow image, an
 * outer LinearLayout, a RelativeLayout with a nested child RecyclerView, a short-description text
 * and one more view, each looked up once in the constructor. The fields are public so the adapter
 * can bind and show or hide them directly, and the adapter reference stays with the holder.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.R;

public class ExpandableViewHolder extends RecyclerView.ViewHolder {
    public TextView itemText;
    public ImageView arrowImage;
    public LinearLayout linearLayout;
    public RelativeLayout expandableLayout;
    public RecyclerView childRecyclerView;
    public View belowView;
    public TextView shortDescText;
    final ModuleAdapter2 owner;

    public ExpandableViewHolder(ModuleAdapter2 adapter, View itemView) {
        super(itemView);
        owner = adapter;

        linearLayout = itemView.findViewById(R.id.linear_layout);
        expandableLayout = itemView.findViewById(R.id.expandable_layout);
        itemText = itemView.findViewById(R.id.itemTv);
        arrowImage = itemView.findViewById(R.id.arro_imageview);
        childRecyclerView = itemView.findViewById(R.id.child_rv);
        shortDescText = itemView.findViewById(R.id.shorts_desc);
        belowView = itemView.findViewById(R.id.below11);
    }
}
