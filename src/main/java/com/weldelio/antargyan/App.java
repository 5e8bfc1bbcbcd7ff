/*
 * Application subclass that keeps the application context, registers activity lifecycle callbacks
 * and initializes the Zoom SDK once at process start.
 */
package com.weldelio.antargyan;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import us.zoom.sdk.ZoomSDK;

public class App extends MultiDexApplication {

    public Context context;
    private final String meetingActivityName = "MyMeetingActivity";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerCallbacks();
        // the meeting SDK (MyMeetingActivity, the ZoomRio screens, meeting links of the notifications)
        ZoomSDK.getInstance().initialize(this);
    }

    private void registerCallbacks() {
        // AppLifecycleCallbacks gets this Application, so it can reach its fields.
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

}
