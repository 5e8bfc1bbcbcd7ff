package com.weldelio.antargyan.TheoryPapers.Utils;

public interface ItemTouchHelperAdapter extends OnItemActionListener {
    void onItemMove(int i, int i2);

    void onItemDismiss(int i);

    default void onItemMoved(int i, int i2) {
        onItemMove(i, i2);
    }

    default void onItemSwiped(int i) {
        onItemDismiss(i);
    }
}
