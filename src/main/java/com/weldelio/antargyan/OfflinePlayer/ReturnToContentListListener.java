/*
 * Click handler for the exit dialog: it dismisses the dialog, opens ContentListActivity1, then
 * finishes the player activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.ModuleDownload.ContentListActivity1;

class ReturnToContentListListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    ReturnToContentListListener(NewRioActivity_Local newRioActivity_Local) {
        this.activity = newRioActivity_Local;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitDialog.dismiss();
        Intent intent = new Intent(this.activity, ContentListActivity1.class);
        // With CLEAR_TOP, if the list activity is already in the task, the activities above it are
        // closed rather than a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
