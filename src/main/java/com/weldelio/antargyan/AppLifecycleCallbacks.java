package com.weldelio.antargyan;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by {@link App}: keeps count of the app's started activities and of the one in front.
 */
class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final App app;
    int startedCount = 0;
    Activity currentActivity;

    AppLifecycleCallbacks(App app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
