/*
 * Reacts to a spinner selection in NewContentListActivity by storing the chosen item's id as the
 * activity's page index and reloading content to match.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final NewContentListActivity activity;

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    ItemSelectedListener(NewContentListActivity contentList) {
        this.activity = contentList;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            // The position indexes itemsList directly, so the list must match the adapter's order.
            // An id of 0 triggers the filtered reload, and any other id refreshes the requests.
            activity.pageIndex = activity.itemsList.get(i).getId();
            if (activity.pageIndex == 0) {
                activity.reloadContentWithFilter();
            } else {
                activity.refreshRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
