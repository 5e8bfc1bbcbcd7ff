/*
 * Click handler that opens the text viewer's query dialog only when a network is available; when
 * offline, the click does nothing.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class TextDocumentsClickListener implements View.OnClickListener {
    final DisplayTextDocuments_Local owner;

    TextDocumentsClickListener(DisplayTextDocuments_Local activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (owner.isNetworkAvailable()) {
            owner.showQueryDialog();
        }
    }
}
