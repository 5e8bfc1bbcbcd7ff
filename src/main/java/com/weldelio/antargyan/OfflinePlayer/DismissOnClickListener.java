/*
 * Click handler that dismisses the player activity's exit dialog without finishing the activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    public void onClick(View view) {
        this.activity.exitDialog.dismiss();
    }

    DismissOnClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
