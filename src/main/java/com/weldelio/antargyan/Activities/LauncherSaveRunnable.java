/*
 * Runnable that closes LauncherActivity's progress dialog if it is showing, saves appVersion as an
 * int preference, then routes to the next screen.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.Models.LessonItem;

class LauncherSaveRunnable implements Runnable {
    final LauncherActivity activity;

    @Override
    public void run() {
        // The null check covers runs before any dialog was created.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.prefsEditor.putInt(LessonItem.decrypt(""), activity.appVersion);
        activity.prefsEditor.apply();
        activity.routeToNextScreen();
    }

    LauncherSaveRunnable(LauncherActivity activity) {
        this.activity = activity;
    }
}
