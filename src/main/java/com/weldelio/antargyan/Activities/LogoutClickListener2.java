/*
 * Handles a click in MainActivity. When the network is available, it reads two integer values for
 * the current user from the local database. If either equals 1, two stored preference strings are
 * cleared and MainActivity is restarted with the activities above it cleared; otherwise a
 * validation dialog is shown. With no network the click does nothing.
 */
package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;
import com.weldelio.antargyan.database.DatabaseHelper;

class LogoutClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    LogoutClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNetworkAvailable2()) {
            DatabaseHelper helper = new DatabaseHelper(activity);
            int v1 = helper.getFirstValue(activity.userId);
            int v2 = helper.getIntById(activity.userId);
            // Either flag set: clear the stored values and restart the main screen
            if (v1 == 1 || v2 == 1) {
                // Putting null for a key in a SharedPreferences editor removes that key, and apply
                // writes the change asynchronously.
                activity.prefsEditor.putString(ContentItem.decodeString(""), null);
                activity.prefsEditor.putString(AnimationUtils.decodeString(""), null);
                activity.prefsEditor.apply();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.showValidationDialog();
            }
        }
    }
}
