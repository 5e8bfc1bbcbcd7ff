package com.weldelio.antargyan.ZoomRio.ui;

import android.content.Intent;

import us.zoom.sdk.ZoomSDK;

class InitCheckRunnable implements Runnable {
    final LoginUserStartJoinMeetingActivity activity;

    InitCheckRunnable(LoginUserStartJoinMeetingActivity loginUserStartJoinMeetingActivity) {
        this.activity = loginUserStartJoinMeetingActivity;
    }

    @Override
    public void run() {
        if (ZoomSDK.getInstance().isInitialized()) {
            Intent intent = new Intent(activity, SSOUserLoginActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
