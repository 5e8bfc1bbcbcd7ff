package com.weldelio.antargyan;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication {

    public Context context;
    private final String meetingActivityName = "MyMeetingActivity";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerCallbacks();
    }

    private void registerCallbacks() {
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

}
