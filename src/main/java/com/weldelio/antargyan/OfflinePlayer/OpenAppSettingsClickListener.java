/*
 * Dialog click handler that dismisses the dialog, then starts an activity from an intent whose
 * action and category come from looked-up key strings and whose data URI is
 * ModelKeys.getActionName's result followed by the app's package name.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.ModelKeys;

class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Local activity;
    OpenAppSettingsClickListener(NewRioActivity_Local a){activity=a;}
    @Override public void onClick(DialogInterface d, int w) {
        d.dismiss();
        Intent i=new Intent(); i.setAction(ModelKeys.getActionName("")); i.addCategory(ContentItem.getCategoryName(""));
        i.setData(Uri.parse(ModelKeys.getActionName("")+activity.context.getPackageName()));
        // NEW_TASK allows the start from the stored context, which need not be an activity;
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the opened screen off the back stack and out of
        // recents.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.context.startActivity(i);
    }
}
