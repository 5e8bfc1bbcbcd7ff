/*
 * Handles a tap on a row of NewContentListActivity's list. It copies the tapped item's id and
 * title into the activity's shared fields and shows the title in the message view. It then hides
 * the list, reveals the back button and reloads content. Any exception is printed and swallowed.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class ContentListItemClickListener implements AdapterView.OnItemClickListener {
    final NewContentListActivity activity;

    ContentListItemClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            this.activity.contentList3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.0F));
            // position is used directly as an index into contentItems2. An out-of-range position
            // throws and is caught below. These fields are set before reloadContentFromPrefs is
            // called last.
            this.activity.pageIndex3 = this.activity.contentItems2.get(position).getId();
            this.activity.nextToken = this.activity.contentItems2.get(position).getTitle();
            this.activity.messageView.setVisibility(View.VISIBLE);
            this.activity.messageView.setText(this.activity.nextToken);
            this.activity.contentList3.setVisibility(View.GONE);
            this.activity.backButton3.setVisibility(View.VISIBLE);
            this.activity.reloadContentFromPrefs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
