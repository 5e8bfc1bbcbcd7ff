package com.weldelio.antargyan.adapters;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.WebActivity;
import com.weldelio.antargyan.Rioconf.DataChannelActivity;
import com.weldelio.antargyan.RocketChat.HLSVideoPlayer_Rocket_Activity;

/***********************************************************************************************
 * Used to handle click on an option of the navigation dialog, the received action value tells
 * which activity is opened
 **********************************************************************************************/
class NavigateClickListener implements View.OnClickListener {
    final RecordSyncAdapter adapter;
    final int action;

    /********************************************************************************************
     * Starts the activity for the received action value and dismisses the dialog.
     * @param view returned view object
     *******************************************************************************************/
    @Override
    public void onClick(View view) {
        if (action == 1) {
            Intent intent = new Intent(adapter.activity, DataChannelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.activity.startActivity(intent);
        }
        if (action == 2) {
            Intent intent = new Intent(adapter.activity, HLSVideoPlayer_Rocket_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.activity.startActivity(intent);

        }
        if (action == 3) {
            Intent intent = new Intent(adapter.activity, WebActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.activity.startActivity(intent);

        }
        adapter.alertDialog.dismiss();
    }

    NavigateClickListener(RecordSyncAdapter adapter, int action) {
        this.adapter = adapter;
        this.action = action;
    }
}
