/*
 * When an entry in the adapter view is selected, stores that entry's id on the
 * NewContentListActivity and loads its item list.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.AdapterView;

class ContentListItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final NewContentListActivity activity;

    ContentListItemSelectedListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            this.activity.pageIndex2 = this.activity.contentList.get(position).getId();
            // An id of zero is skipped: choosing an entry with id 0 stores the 0 but loads
            // nothing.
            if (this.activity.pageIndex2 != 0) {
                this.activity.showItemList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
