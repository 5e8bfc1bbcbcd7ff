/*
 * Close-button handler for PlayYoutubeContents that finishes the activity and prints any exception
 * raised while doing so.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PlayYoutubeContents contents;

    CloseClickListener(PlayYoutubeContents contents) {
        this.contents = contents;
    }

    public void onClick(View view) {
        try {
            this.contents.finish();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
