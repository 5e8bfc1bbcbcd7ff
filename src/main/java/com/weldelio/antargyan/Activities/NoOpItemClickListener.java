/*
 * List item click handler for the content list screen. Its body is empty, so tapping a list item
 * does nothing.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    final NewContentListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }

    NoOpItemClickListener(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }
}
