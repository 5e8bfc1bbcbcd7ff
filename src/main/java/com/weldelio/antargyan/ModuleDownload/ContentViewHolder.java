/*
 * Holds the title, short description and clickable row layout of one list item. A tap on the row
 * is reported through ModuleAdapter's static listener.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.R;

/*
Item ViewHolder Class
 */
public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView titleView;
    TextView descView;
    LinearLayout layout;

    public ContentViewHolder(View itemView) {
        super(itemView);

        // The views are looked up once when the holder is created and reused each time the row is
        // bound.
        titleView = (TextView) itemView.findViewById(R.id.itemTv);
        descView = (TextView) itemView.findViewById(R.id.shorts_desc);
        layout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The entry is fetched from ModuleAdapter's static items by getAdapterPosition at tap
        // time, so key and title follow the current data. While the holder is detached, that
        // position is -1 and get throws.
        ModuleAdapter.listener.onItemSelected(ModuleAdapter.items.get(getAdapterPosition()).getKey(), ModuleAdapter.items.get(getAdapterPosition()).getTitle());
    }
}
