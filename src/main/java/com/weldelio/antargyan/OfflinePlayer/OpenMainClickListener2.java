/*
 * Click handler for the image activity that opens MainActivity with CLEAR_TOP, so activities above
 * an existing MainActivity in the task are dropped, then finishes the image activity.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

class OpenMainClickListener2 implements View.OnClickListener {
    final DisplayImage_Local activity;
    OpenMainClickListener2(DisplayImage_Local a){activity=a;}
    @Override public void onClick(View v) {
        Intent i=new Intent(activity.getApplicationContext(), MainActivity.class); i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i); activity.finish();
    }
}
