/*
 * Zoom SDK handler for the return-to-meeting notification. It brings MyMeetingActivity to the
 * front, or starts it, using an action from a config lookup, and reports the notification as
 * handled.
 */
package com.weldelio.antargyan.Activities;

import android.content.Context;
import android.content.Intent;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MyMeetingActivity;

import us.zoom.sdk.InMeetingNotificationHandle;

class MeetingReturnNotifyHandler implements InMeetingNotificationHandle {

    private final MainActivity activity;

    MeetingReturnNotifyHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleReturnToConfNotify(Context context, Intent intent) {
        Intent meetingIntent = new Intent(context, MyMeetingActivity.class);
        meetingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // A context that is not an Activity, such as a service or the application, can only start
        // an activity with FLAG_ACTIVITY_NEW_TASK. An Activity context keeps the current task.
        if (!(context instanceof android.app.Activity)) {
            meetingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        String action = com.weldelio.antargyan.AppConfig.getMeetingAction("");
        meetingIntent.setAction(action);
        context.startActivity(meetingIntent);
        return true;
    }
}
