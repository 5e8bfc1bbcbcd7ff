/*
 * Dialog button handler that closes its dialog and then starts an activity from the owner's
 * context. The intent's action, category and data come from decoded strings, with the app's
 * package name added to the data.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.weldelio.antargyan.Models.Action;
import com.weldelio.antargyan.Models.Category4;

class AppSettingsClickListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio_Local owner;

    AppSettingsClickListener(NewRioActivity_Audio_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Data URI is the decoded prefix followed by this app's package name
        Intent intent = new Intent();
        intent.setAction(Action.decode(""));
        intent.addCategory(Category4.decode(""));
        intent.setData(Uri.parse(Action.decode("") + owner.context.getPackageName()));
        // NEW_TASK lets the launch work from a context that may not be an activity; NO_HISTORY
        // drops the started screen once it is left; EXCLUDE_FROM_RECENTS keeps it off the recents
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        owner.context.startActivity(intent);
    }
}
