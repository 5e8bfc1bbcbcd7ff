/*
 * Handles a tap on a course in the content list screen: it copies the tapped entry's page index
 * and module id into the activity, refreshes the filtered content, then hides the course list and
 * divider and shows the back button and the module name.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

class NewContentListItemClickListener implements AdapterView.OnItemClickListener {

    final NewContentListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // MATCH_PARENT in both directions with zero weight resets the list's layout before it
            // is hidden below.
            activity.courseListView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 0.0f));
            // position indexes contentList directly, so that list must be in the same order as the
            // adapter's items.
            activity.pageIndex2 = activity.contentList.get(position).getPageIndex();
            activity.moduleId = activity.contentList.get(position).getModuleId();
            // Both calls run after pageIndex2 and moduleId are set, so they act on the tapped
            // module.
            activity.showContentList();
            activity.reloadContentWithFilter();
            activity.courseListView.setVisibility(View.GONE);
            activity.divider1.setVisibility(View.GONE);
            activity.backButton.setVisibility(View.VISIBLE);
            activity.moduleNameView.setVisibility(View.VISIBLE);
            activity.moduleNameView.setText(activity.moduleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    NewContentListItemClickListener(NewContentListActivity activity2) {
        activity = activity2;
    }
}
