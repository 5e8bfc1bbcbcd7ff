/*
 * Retry handler for the content list screen: it hides the two back buttons and the message view,
 * shows the content list again, and reloads content with the current filter.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
        final NewContentListActivity contentActivity;

        ReloadClickListener(NewContentListActivity activity) {
            this.contentActivity = activity;
        }

        @Override
        public void onClick(View v) {

            // If any step throws, every step after it is skipped and the exception is only
            // printed, so the screen may be left half reset.
            try {
                contentActivity.backButton2.setVisibility(View.GONE);
                contentActivity.messageView.setVisibility(View.GONE);
                contentActivity.backButton3.setVisibility(View.GONE);
                contentActivity.showContentList();
                contentActivity.reloadContentWithFilter();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
