/*
 * Click handler for the text document screen that starts MainActivity from the application context
 * with FLAG_ACTIVITY_CLEAR_TOP and then finishes the screen; exceptions propagate to the caller.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class ReturnToMainClickListener2 implements View.OnClickListener {
    final DisplayTextDocuments_Local activity;

    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    ReturnToMainClickListener2(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }
}
