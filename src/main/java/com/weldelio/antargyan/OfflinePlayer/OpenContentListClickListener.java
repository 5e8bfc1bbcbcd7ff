/*
 * Click handler that dismisses the audio activity's error dialog, opens ContentListActivity1 and
 * finishes the current activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.ModuleDownload.ContentListActivity1;

class OpenContentListClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;
    OpenContentListClickListener(NewRioActivity_Audio_Local a){activity=a;}
    @Override public void onClick(View v) {
        activity.errorDialog.dismiss();
        Intent i=new Intent(activity, ContentListActivity1.class);
        // CLEAR_TOP drops activities above an existing ContentListActivity1 in the task instead of
        // stacking another copy.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }
}
