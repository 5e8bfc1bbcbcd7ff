/*
 * List item click listener whose handler does nothing, so tapping rows of the content list has no
 * effect while it is attached.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.AdapterView;

class NewContentItemClickListener implements AdapterView.OnItemClickListener {

    private final NewContentListActivity activity;

    NewContentItemClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Empty click listener
    }
}
