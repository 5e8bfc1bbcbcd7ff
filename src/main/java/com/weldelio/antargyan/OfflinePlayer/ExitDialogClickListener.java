/*
 * Closes the exit dialog and returns to MainActivity, then finishes the current activity.
 * CLEAR_TOP brings back an existing MainActivity in the task and closes the activities above it.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class ExitDialogClickListener implements View.OnClickListener {
    final NewRioActivity_Local outer;

    ExitDialogClickListener(NewRioActivity_Local rioActivityVar) {
        this.outer = rioActivityVar;
    }

    @Override
    public void onClick(View view) {
        // Any failure is printed, so the user stays on the current screen.
        try {
            this.outer.exitDialog.dismiss();
            Intent intent = new Intent(this.outer.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.outer.startActivity(intent);
            this.outer.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
