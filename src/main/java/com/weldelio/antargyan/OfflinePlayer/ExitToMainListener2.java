/*
 * Click handler that closes the owner's exit dialog and returns to MainActivity with CLEAR_TOP, so
 * activities stacked above an existing MainActivity in the task are removed. It then finishes the
 * owner.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class ExitToMainListener2 implements View.OnClickListener {
    final NewRioActivity_Audio_Local owner;

    ExitToMainListener2(NewRioActivity_Audio_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.exitDialog.dismiss();
        Intent i = new Intent(owner.getApplicationContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(i);
        owner.finish();
    }
}
