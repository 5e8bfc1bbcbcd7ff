/*
 * Click handler that resets the content list screen: it drops the loaded contents and items, hides
 * the module name, list, message and back-button views, and shows the section list instead.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ClearListClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    ClearListClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.allItems.size() > 0) {
                // The data is cleared only when items exist, but the views below are hidden and
                // the section list is shown in either case.
                activity.contents = null;
                activity.allItems.clear();
            }
            activity.moduleNameView.setVisibility(View.GONE);
            activity.contentList3.setVisibility(View.GONE);
            activity.messageView.setVisibility(View.GONE);
            activity.backButton2.setVisibility(View.GONE);
            activity.backButton3.setVisibility(View.GONE);
            activity.showSectionList2();
            activity.backButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
