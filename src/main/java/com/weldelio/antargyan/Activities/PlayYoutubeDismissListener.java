/*
 * Click handler that dismisses the dialog held by PlayYoutubeContents. Any exception from
 * dismiss() is printed and not rethrown.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class PlayYoutubeDismissListener implements View.OnClickListener {
    final PlayYoutubeContents contents;
    PlayYoutubeDismissListener(PlayYoutubeContents contents) {
        this.contents = contents;
    }
    @Override
    public void onClick(View view) {
        try {
            contents.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
