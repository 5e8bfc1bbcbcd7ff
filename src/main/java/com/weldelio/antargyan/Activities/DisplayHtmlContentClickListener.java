/*
 * Click handler for DisplayHTMLContent's query dialog: it uploads the user's query only when a
 * network is available, then closes the dialog.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DisplayHtmlContentClickListener implements View.OnClickListener {
    private final DisplayHTMLContent content;

    DisplayHtmlContentClickListener(DisplayHTMLContent content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        try {
            if (content.isNetworkAvailable()) {
                content.uploadUserQuery();
            }

            // Runs even offline, so the dialog closes without sending anything.
            content.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
