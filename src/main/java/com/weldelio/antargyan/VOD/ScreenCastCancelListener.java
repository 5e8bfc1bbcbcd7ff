package com.weldelio.antargyan.VOD;

import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Activities.MainActivity;

// Button of the screen-cast dialog: the video may not be played while casting, so the player closes
class ScreenCastCancelListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;
    final AntMediaLiveVideoPlayerActivity antMediaActivity;

    ScreenCastCancelListener(LiveVideoPlayerActivity activity) {
        this.activity = activity;
        this.antMediaActivity = null;
    }

    ScreenCastCancelListener(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = null;
        this.antMediaActivity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity != null) {
                activity.screenCastDialog.dismiss();
                activity.releasePlayer();
                activity.resetSeekState();
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else {
                antMediaActivity.screenCastDialog.dismiss();
                antMediaActivity.releasePlayer();
                antMediaActivity.resetSeekState();
                Intent intent = new Intent(antMediaActivity.getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                antMediaActivity.startActivity(intent);
                antMediaActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
