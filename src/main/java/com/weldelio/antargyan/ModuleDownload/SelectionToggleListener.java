/*
 * Click handler for an expandable row. It flips the item's active flag, reports the width and
 * summary of the item at the stored position to the adapter's listener, then asks the adapter to
 * redraw the row.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

import com.weldelio.antargyan.Models.ItemDetails;

class SelectionToggleListener implements View.OnClickListener {
    final ModuleAdapter2 adapter;
    final ItemDetails item;
    final int position;
    final ExpandableViewHolder holder;

    SelectionToggleListener(ModuleAdapter2 moduleAdapter2, ItemDetails itemDetails, int i, ExpandableViewHolder expandableViewHolder) {
        this.adapter = moduleAdapter2;
        this.item = itemDetails;
        this.position = i;
        this.holder = expandableViewHolder;
    }

    @Override
    public void onClick(View view) {
        item.setActive(!item.isActive());
        adapter.listener.onSelectionChanged(adapter.items.get(position).getWidth(), adapter.items.get(position).getSummary());
        // getAdapterPosition refreshes the holder's current position, while the reported values
        // use the index captured at bind time; the two can differ after the list changes.
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
