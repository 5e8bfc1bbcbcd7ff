/*
 * Item click handler for the content list. It records the tapped item's id and title, shows the
 * title in place of the list, and loads that item's child contents from the content store. The
 * query is keyed by two long values read from preferences, each 0 when absent, plus the new page
 * index. Any exception is printed, and the remaining steps are skipped.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.Models.SearchFilter;

class ContentItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {


    final NewContentListActivity owner;



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // The list is given match-parent size with weight 0 before it is hidden below.
            owner.contentList3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.0f));
            owner.pageIndex = owner.itemsList.get(i).getId();
            owner.downloadPath = owner.itemsList.get(i).getTitle();
            owner.messageView.setVisibility(View.VISIBLE);
            owner.messageView.setText(owner.downloadPath);
            owner.contentList3.setVisibility(View.GONE);
            owner.backButton2.setVisibility(View.VISIBLE);
            owner.contentItems2 = owner.contentStore.queryContents(owner.prefs.getLong(Preferences.decode(""), 0L), owner.prefs.getLong(SearchFilter.decode(""), 0L), owner.pageIndex);
            // The content adapter and the third back button are updated only when the query
            // returns at least one item. refreshRequests runs either way.
            if (owner.contentItems2.size() != 0) {
                owner.refreshContentAdapter();
                owner.backButton3.setVisibility(View.VISIBLE);
            }
            owner.refreshRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ContentItemClickListener2(NewContentListActivity newContentListActivity) {
        owner = newContentListActivity;
    }
}
