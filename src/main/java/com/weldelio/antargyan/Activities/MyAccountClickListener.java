/*
 * Click handler on the account page that acts only for a logged-in user. If a media value is
 * stored, it saves the web view's current URL and opens MainActivity. Otherwise it marks a pending
 * action and fetches a token.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

class MyAccountClickListener implements View.OnClickListener {

    private final MyAccountPage page;

    MyAccountClickListener(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        try {
            if (page.isLoggedIn()) {
                String mediaKey = com.weldelio.antargyan.Models.MediaItem2.getMediaKey("");
                long mediaValue = page.prefs.getLong(mediaKey, 0);

                // A missing long setting reads as 0, so this branch needs a stored non-zero value.
                if (mediaValue != 0) {
                    String storedKey = com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils.getStoredKey("");
                    String url = page.webView.getUrl();
                    page.prefsEditor.putString(storedKey, url);
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    page.prefsEditor.apply();

                    Intent intent = new Intent(page.getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    page.startActivity(intent);
                } else if (page.isLoggedIn()) {
                    // pendingAction is set to 1 before fetchToken is called, so the value is
                    // already in place when the token request starts.
                    page.pendingAction = 1;
                    page.fetchToken();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
