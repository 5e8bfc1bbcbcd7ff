/*
 * Click handler that dismisses the player activity's viewDialog and does nothing else.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class ViewDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    public void onClick(View view) {
        this.activity.viewDialog.dismiss();
    }

    ViewDismissClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
