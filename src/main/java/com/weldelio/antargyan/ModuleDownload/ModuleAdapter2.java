/*
 * Shows one expandable header row per ItemDetails entry. Each bind sets the row's texts and uses
 * the item's active flag to show or hide the expandable area, the view below it and the arrow
 * icon. It also builds a new DownloadAdapter2 over the activity's contentItems for the row's
 * nested list and stores it in the activity. Header clicks go to a SelectionToggleListener given
 * this adapter, the item, its position and the holder.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.R;

import java.util.List;

public class ModuleAdapter2 extends RecyclerView.Adapter<ExpandableViewHolder> {

    final ContentListActivity1 activity;
    public List<ItemDetails> items;
    PageResultCallback listener;

    /**
     * The list parameter is a raw List, so its elements are only cast to ItemDetails when read in
     * onBindViewHolder.
     */
    public ModuleAdapter2(ContentListActivity1 activity,List items, PageResultCallback listener){
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ExpandableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_module_adapter_layout, parent, false);
        return new ExpandableViewHolder(this,view);
    }

        @Override
        public void onBindViewHolder(@NonNull ExpandableViewHolder holder, int position) {
            ItemDetails item = items.get(position);

            // Set short description text
            if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()&&!item.getImageUrl().matches("null")) {
                holder.shortDescText.setText(item.getImageUrl());
            }

            holder.itemText.setText(item.getSummary());

            boolean isExpanded = item.isActive();
            holder.expandableLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

            if (isExpanded){
                holder.arrowImage.setImageResource(R.drawable.baseline_expand_less_24);
                holder.belowView.setVisibility(View.VISIBLE);

            }
            else {
                holder.arrowImage.setImageResource(R.drawable.baseline_expand_more_24);
                holder.belowView.setVisibility(View.GONE);
            }



            // Each bind replaces the activity's downloadAdapter, so the field points to the most
            // recently bound row's nested adapter. Every row lists the same contentItems.
            activity.downloadAdapter = new DownloadAdapter2(activity,activity.contentItems,holder.childRecyclerView);
            holder.childRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            holder.childRecyclerView.setHasFixedSize(true);
            holder.childRecyclerView.setAdapter(activity.downloadAdapter);

            // Handle header click
            holder.linearLayout.setOnClickListener(new SelectionToggleListener(this,item,position,holder));


        }


    @Override
    public int getItemCount() {
        return items.size();
    }


}
