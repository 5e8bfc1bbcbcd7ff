/*
 * Click handler that returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes
 * activities above MainActivity if it is already in the task. It then finishes this player; any
 * exception is only printed.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class OpenMainClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    OpenMainClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
