package com.weldelio.antargyan.TheoryPapers.Utils;

public interface ItemTouchHelperAdapter extends OnItemActionListener {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    default void onItemMoved(int fromPosition, int toPosition) {
        onItemMove(fromPosition, toPosition);
    }

    default void onItemSwiped(int position) {
        onItemDismiss(position);
    }
}
