/*
 * Click handler that uploads tags only when a network is available, then closes queryDialog in
 * either case.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class AudioMenuClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local owner;

    @Override
    public void onClick(View v) {
        try {
            if (owner.isNetworkAvailable()) {
                owner.uploadTags();
            }
            owner.queryDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AudioMenuClickListener(NewRioActivity_Audio_Local activity) {
        owner = activity;
    }
}
