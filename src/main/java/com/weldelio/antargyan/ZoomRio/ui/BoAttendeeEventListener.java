package com.weldelio.antargyan.ZoomRio.ui;

import android.util.Log;

import com.weldelio.antargyan.Models.AppKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;

import us.zoom.sdk.IBOAttendeeEvent;

class BoAttendeeEventListener implements IBOAttendeeEvent {
    final BreakoutRoomsAdminActivity activity;

    BoAttendeeEventListener(BreakoutRoomsAdminActivity boAdminActivity) {
        this.activity = boAdminActivity;
    }


    @Override
    public void onHostJoinedThisBOMeeting() {
        Log.d(activity.tag, AppKeys.lookup(""));
    }

    @Override
    public void onHostLeaveThisBOMeeting() {
        Log.d(activity.tag, RawDataKeys.lookup(""));
    }

    @Override
    public void onHelpRequestHandleResultReceived(ATTENDEE_REQUEST_FOR_HELP_RESULT result) {
        Log.d(activity.tag, RawDataKeys.lookup("") + result);
    }
}
