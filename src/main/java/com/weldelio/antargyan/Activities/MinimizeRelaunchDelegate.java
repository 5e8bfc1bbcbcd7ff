/*
 * Zoom SDK UI delegate that starts MainActivity once a meeting is minimized, launching it from the
 * activity the SDK passes in.
 */
package com.weldelio.antargyan.Activities;

import android.app.Activity;
import android.content.Intent;

import us.zoom.sdk.SimpleZoomUIDelegate;

class MinimizeRelaunchDelegate extends SimpleZoomUIDelegate {

    final MainActivity mainActivity;

    MinimizeRelaunchDelegate(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void afterMeetingMinimized(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // bring the existing instance forward
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The intent is started from the SDK-supplied activity, not from the stored mainActivity
        // field.
        activity.startActivity(intent);
    }

}
