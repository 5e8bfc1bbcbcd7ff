/*
 * Click handler that shows backButton2 and backButton, hides backButton3, then reloads the list of
 * the NewContentListActivity it was constructed with.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ContentListClickListener implements View.OnClickListener {
    /**
     * The activity having the custom List of contents for render
     */
    final NewContentListActivity activity;

    //*****OnClickListener Implementation******//

    @Override
    public void onClick(View view) {

        // Any exception from the view changes or loadContentList is only printed, not passed on to
        // the click dispatcher.
        try {


                activity.backButton2.setVisibility(View.VISIBLE);
                activity.backButton3.setVisibility(View.GONE);
                activity.backButton.setVisibility(View.VISIBLE);
                activity.loadContentList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ContentListClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }
}
