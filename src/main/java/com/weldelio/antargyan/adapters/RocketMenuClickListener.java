/*
 * Menu listener for a DetailFragment that maps an option number to a chat screen. Option 1 opens
 * DataChannel_RocketActivity, 2 opens HLSVideoPlayer_Rocket_Activity and 3 opens
 * Web_Rocket_ChatActivity, each with FLAG_ACTIVITY_CLEAR_TOP. Any other number starts nothing, and
 * the fragment's alertDialog is dismissed after every click.
 */
package com.weldelio.antargyan.adapters;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.RocketChat.DataChannel_RocketActivity;
import com.weldelio.antargyan.RocketChat.HLSVideoPlayer_Rocket_Activity;
import com.weldelio.antargyan.RocketChat.Web_Rocket_ChatActivity;

class RocketMenuClickListener implements View.OnClickListener {
    final DetailFragment host;
    final int option;

    RocketMenuClickListener(DetailFragment fragment, int position) {
        host = fragment;
        option = position;
    }

    @Override
    public void onClick(View v) {
        if (option == 1) {
            Intent intent = new Intent(host.activity, DataChannel_RocketActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.activity.startActivity(intent);
        }
        // These are separate if statements rather than else-if, but option is final, so at most
        // one of them can match.
        if (option == 2) {
            Intent intent = new Intent(host.activity, HLSVideoPlayer_Rocket_Activity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.activity.startActivity(intent);
        }
        if (option == 3) {
            Intent intent = new Intent(host.activity, Web_Rocket_ChatActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            host.activity.startActivity(intent);
        }
        // Not wrapped in a try, so a null alertDialog would throw from this click.
        host.alertDialog.dismiss();
    }
}
