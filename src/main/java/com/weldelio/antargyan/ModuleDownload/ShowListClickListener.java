/*
 * Switches ContentListActivity1 from its contents view to its discussion view by hiding the
 * contents label and layout and showing the discussion title and layout, then calls
 * loadWebContent.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class ShowListClickListener implements View.OnClickListener {


    final ContentListActivity1 activity;

    ShowListClickListener(ContentListActivity1 activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.contentsLabel.setVisibility(View.GONE);
            activity.discussionTitleView.setVisibility(View.VISIBLE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.discussionLayout.setVisibility(View.VISIBLE);
            // Content loads only after the swap, so the discussion layout is already visible as it
            // fills.
            activity.loadWebContent();

        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
}
