package com.weldelio.antargyan.ZoomRio.ui;

import android.app.Activity;
import android.content.Intent;

import us.zoom.sdk.SimpleZoomUIDelegate;

/**
 * Zoom UI delegate that brings APIUserStartJoinMeetingActivity back to the
 * front when the meeting is minimized.
 */
class MinimizedMeetingDelegate extends SimpleZoomUIDelegate {

    final APIUserStartJoinMeetingActivity activity;

    // The method is called when the meeting is minimized
    @Override
    public void afterMeetingMinimized(Activity meetingActivity) {
        Intent showMinimizedIntent = new Intent(meetingActivity, APIUserStartJoinMeetingActivity.class);
        showMinimizedIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        meetingActivity.startActivity(showMinimizedIntent);
    }

    MinimizedMeetingDelegate(APIUserStartJoinMeetingActivity apiUserStartJoinMeetingActivity) {
        this.activity = apiUserStartJoinMeetingActivity;
    }
}
