package com.weldelio.antargyan.TheoryPapers.Utils;

public interface OnItemActionListener {
    void onItemMoved(int i, int i2);

    void onItemSwiped(int i);
}
