/*
 * Adapter for a reorderable, selectable grid of image thumbnails backed by the caller's list of
 * MediaItem2. Each bind loads the thumbnail with Glide, attaches new click, long-click, drag, crop
 * and delete listeners for that holder, and tints the image when its position is selected.
 * Selection is a SparseBooleanArray of positions holding only true entries, so its size is the
 * selected count. onItemMove, from ItemTouchHelperAdapter, reorders the list in place.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Keyed by adapter position; toggling off deletes the key instead of storing false.
     */
    SparseBooleanArray selectedItems;
    /**
     * This initial list is replaced by the one the constructor receives.
     */
    public ArrayList<MediaItem2> items = new ArrayList<>();
    Context context;
    /**
     * Position of the most recent toggle, or -1 for none. It is cleared when that position is
     * rebound or any item is removed.
     */
    private int lastToggled = -1;
    OnItemActionListener itemListener;
    /**
     * Stays null until a drag listener is set, and DragTouchListener checks for that before
     * calling it.
     */
    OnStartDragListener dragListener = null;

    public int getSelectedCount(){
        return selectedItems.size();
    }

    public int getSelectedItemCount() {
        return getSelectedCount();
    }


    @Override
    public void onItemDismiss(int position) {

    }

    public ImageGridAdapter(Context context, ArrayList<MediaItem2> items) {
        // The list is kept by reference, so moves and removals also change the caller's list.
        this.items = items;
        this.context = context;
        selectedItems = new SparseBooleanArray();
    }
    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            // keyAt walks keys in ascending order, so the positions come out sorted.
            positions.add(selectedItems.keyAt(i));
        }
        return positions;
    }

    public List<Integer> getSelectedItems() {
        return getSelectedPositions();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the grid's layout params apply while
        // RecyclerView attaches the view itself.
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_image, viewGroup, false);
        return new ImageViewHolder(this, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            ImageGridAdapter.loadThumbnail(context, imageViewHolder.image, items.get(position).getUri());
            // Listeners are rebuilt on every bind. ItemClickListener reads the holder's position
            // at click time, so it stays right after drags.
            imageViewHolder.parentLayout.setOnClickListener(new ItemClickListener(this, position, viewHolder));
            imageViewHolder.parentLayout.setOnLongClickListener(new ImageLongClickListener(this, position, viewHolder));
            // A touch on the select button starts a drag of this cell.
            imageViewHolder.selectButton.setOnTouchListener(new DragTouchListener(this, viewHolder));
            imageViewHolder.cropButton.setOnClickListener(new ImageClickListener(this,position,viewHolder));
            imageViewHolder.deleteButton.setOnClickListener(new ImageDeleteListener(this,viewHolder));

            applySelectionTint(imageViewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void toggleSelection(int pos) {
        lastToggled = pos;
        // Toggling the same position twice leaves no entry, keeping size() equal to the number
        // selected.
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        // The rebind reapplies the tint through applySelectionTint.
        notifyItemChanged(pos);
    }

    public void removeItem(int position) {
        items.remove(position);
        clearLastToggled();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps carry one item across. Moving from 1 to 4 swaps 1-2, 2-3 and 3-4, so the
        // item ends at 4 and items 2 to 4 move up one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public MediaItem2 getItem(int position) {
        return items.get(position);
    }

    public void setItemListener(OnItemActionListener listener) {
        this.itemListener = listener;
    }

    public void setClickListener(OnItemActionListener listener) {
        setItemListener(listener);
    }

    public void setDragListener(OnStartDragListener listener) {
        this.dragListener = listener;
    }

    public void setDragStartListener(OnStartDragListener listener) {
        setDragListener(listener);
    }

    public void selectAll() {
        for (int i = 0; i < items.size(); i++) {
            selectedItems.put(i, true);
            // One change notification is sent per item, so each cell is rebound with the tint.
            notifyItemChanged(i);
        }
    }

    public void toggleAllSelection() {
        selectAll();
    }

    public static void loadThumbnail(Context context, ImageView imageView, Uri uri) {
        try {
            Glide.with(context)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .thumbnail()
                    .into(imageView);
        } catch (Exception e) {
            // Any exception from Glide, such as one for a destroyed activity, leaves the image
            // view as it was.
            return;
        }
    }

    public void clearSelection() {
        selectedItems.clear();
        // The whole data set is rebound, because any position may have been tinted.
        notifyDataSetChanged();
    }

    private void applySelectionTint(ImageViewHolder imageViewHolder, int position) {
        // Selected cells get the accent color filter and others have it removed. In both cases,
        // binding the last toggled position resets lastToggled.
        if (selectedItems.get(position, false)) {
            imageViewHolder.image.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
            if (lastToggled == position) {
                clearLastToggled();
            }
        } else {
            imageViewHolder.image.setColorFilter(null);
            if (lastToggled == position) {
                clearLastToggled();
            }
        }
    }

    private void clearLastToggled() {
        lastToggled = -1;
    }


}
