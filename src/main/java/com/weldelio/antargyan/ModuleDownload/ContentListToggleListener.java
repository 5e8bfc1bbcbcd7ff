/*
 * Switches ContentListActivity1 to its contents pane on click: the contents label and layout
 * become visible and the discussion title and layout are hidden. Any exception, such as from an
 * unset view, is printed.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class ContentListToggleListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    ContentListToggleListener(ContentListActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.contentsLabel.setVisibility(View.VISIBLE);
            activity.discussionTitleView.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.discussionLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
