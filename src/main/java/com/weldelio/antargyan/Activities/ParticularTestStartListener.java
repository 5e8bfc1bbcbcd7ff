/*
 * Stops both of the activity's timers and then saves progress only when a network connection is
 * available.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ParticularTestStartListener implements View.OnClickListener {
    final particularTestActivity activity;
    ParticularTestStartListener(particularTestActivity activity) {
        this.activity = activity; }

    @Override
    public void onClick(View v) {
        try {
            if (this.activity.secondTimer != null) {
                this.activity.secondTimer.cancel(); }
            if (this.activity.timer != null) {
                this.activity.timer.cancel(); }
            // Without a connection the timers stay cancelled and nothing is saved; any exception
            // from these steps is caught and logged.
            if (this.activity.isNetworkAvailable()) {
                this.activity.saveProgress(); } }
        catch (Exception e) {
            e.printStackTrace(); } } }
