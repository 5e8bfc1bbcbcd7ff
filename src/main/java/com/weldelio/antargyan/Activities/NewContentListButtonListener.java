/*
 * Routes NewContentListActivity's dialog button using two indexes. A pageIndex2 of 0 shows the
 * section list. Otherwise, a pageIndex of 0 reloads with the filter when itemsList is empty or
 * loads records when it is not, and any other pageIndex refreshes requests. Every branch closes
 * the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

/**
 *  Dialog button click listener.
 */
class NewContentListButtonListener implements View.OnClickListener {
    private final NewContentListActivity activity;

    NewContentListButtonListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pageIndex2 == 0) {
            activity.showSectionList2();

            activity.dialog.dismiss();
        } else {
            if (activity.pageIndex == 0) {
                if (activity.itemsList.size() == 0)
                    activity.reloadContentWithFilter();
                else
                    activity.loadRecords();

                activity.dialog.dismiss();
            } else {
                activity.refreshRequests();

                activity.dialog.dismiss();
            }
        }
    }
}
