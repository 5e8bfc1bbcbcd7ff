/*
 * Drives drag reordering in a RecyclerView through ItemTouchHelper and reports each move to an
 * OnItemActionListener. The listener must update the adapter data itself.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    public static boolean enabled = true;
    private OnItemActionListener listener;

    public ItemTouchCallback(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * With long-press drag off, a drag only begins when ItemTouchHelper.startDrag is called from
     * elsewhere.
     */
    public boolean isLongPressDragEnabled() {
        return false;
    }

    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Dragging is allowed in all four directions, and no swipe flags are given.
     */
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that the move happened. The listener must be
        // non-null, since it is called without a check.
        this.listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        this.listener.onItemSwiped(viewHolder.getAdapterPosition());
    }
}
