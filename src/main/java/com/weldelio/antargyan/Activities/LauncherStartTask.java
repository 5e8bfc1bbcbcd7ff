/*
 * Runnable that asks the launcher activity to route to its next screen, catching and printing any
 * exception so a routing failure never escapes run().
 */
package com.weldelio.antargyan.Activities;

class LauncherStartTask implements Runnable {
    final LauncherActivity activity;

    @Override
    public void run() {
        try {
            this.activity.routeToNextScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LauncherStartTask(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }
}
