/*
 * Click handler that opens the query dialog on the HTML content screen only when the network is
 * available; otherwise the click does nothing.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class ToggleClickListener implements View.OnClickListener
{
    final DisplayHTMLContent_Local content;

    @Override
    public void onClick(View view) {
        if (content.isNetworkAvailable()) {
            content.showAskQueryDialog();
        }
    }

    ToggleClickListener(DisplayHTMLContent_Local owner) {
        content = owner;
    }
}
