package com.weldelio.antargyan.Activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the offline content list while the user types in the search box.
 */
class SearchTextWatcher implements TextWatcher {
    final NewContentListActivity activity;

    SearchTextWatcher(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            activity.searchText = s.toString();
            if (activity.displayItems != null && activity.allItems != null) {
                activity.filterItems(activity.searchText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
