/*
 * Click handler that finishes the live video player activity; any exception thrown while finishing
 * is printed and swallowed, not rethrown.
 */
package com.weldelio.antargyan.VOD;

import android.view.View;

// Close button: finishes the activity
class CloseClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;

    CloseClickListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
