/*
 * Handles a tap in the content activity's list: it stores the tapped item's id and title in the
 * activity, shows the title in the message view, hides contentList3, reveals backButton3 and then
 * reloads content from preferences. An exception, such as an out-of-range position, is printed and
 * skips the remaining steps.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class ContentItemClickListener implements AdapterView.OnItemClickListener {

    final NewContentListActivity contentActivity;

    ContentItemClickListener(NewContentListActivity contentActivity) {
        this.contentActivity = contentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {

            LinearLayout.LayoutParams params_v3 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0.0f
            );

            contentActivity.contentList3.setLayoutParams(params_v3);
            // Assumes position indexes contentItems2 in the same order as the clicked list shows
            // its rows.
            contentActivity.pageIndex3 = contentActivity.contentItems2.get(position).getId();
            contentActivity.nextToken = contentActivity.contentItems2.get(position).getTitle();
            contentActivity.messageView.setVisibility(View.VISIBLE);
            contentActivity.messageView.setText(contentActivity.nextToken);
            contentActivity.contentList3.setVisibility(View.GONE);
            contentActivity.backButton3.setVisibility(View.VISIBLE);
            contentActivity.reloadContentFromPrefs();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
