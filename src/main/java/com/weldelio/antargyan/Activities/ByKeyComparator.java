/*
 * Orders content items by their sort keys, so sorting with it puts the item with the smallest key
 * first.
 */
package com.weldelio.antargyan.Activities;

import java.util.Comparator;

import com.weldelio.antargyan.Models.ContentItem;

class ByKeyComparator implements Comparator<ContentItem> {
    ByKeyComparator(MainActivity activity) {
        mMainActivity = activity;
    }

    @Override
    public int compare(ContentItem entry1, ContentItem entry2) {
        // The sign of the result follows the key type's own natural ordering.
        return (entry1.getSortKey().compareTo(entry2.getSortKey()));
    }

    final MainActivity mMainActivity;
}
