/*
 * Callbacks through which a list reports, by position, an item that was moved or swiped.
 */
package com.weldelio.antargyan.TheoryPapers.Utils;

public interface OnItemActionListener {
    void onItemMoved(int fromPosition, int toPosition);

    void onItemSwiped(int position);
}
