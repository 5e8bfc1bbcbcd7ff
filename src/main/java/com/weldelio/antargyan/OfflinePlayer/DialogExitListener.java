/*
 * Dialog button handler that closes the dialog, starts an activity from an intent whose action and
 * category are decoded strings, and then finishes the owner screen.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.NewRioRequest;

class DialogExitListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Local owner;

    DialogExitListener(NewRioActivity_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent i = new Intent(NewRioRequest.decode(""));
        i.addCategory(Choice.decode(""));
        // CLEAR_TOP removes activities above an existing matching instance in the task; finishing
        // the owner also takes it off the back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(i);
        owner.finish();
    }
}
