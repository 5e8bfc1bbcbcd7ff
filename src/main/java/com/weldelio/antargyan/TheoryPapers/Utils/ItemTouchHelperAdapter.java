package com.weldelio.antargyan.TheoryPapers.Utils;

public interface ItemTouchHelperAdapter {
    void onItemMove(int i, int i2);

    void onItemDismiss(int i);
}
