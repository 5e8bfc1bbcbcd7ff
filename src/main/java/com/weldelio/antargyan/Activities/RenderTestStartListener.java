/*
 * Cancels the activity's two countdown timers, if they exist, and calls resumeIfConnected only
 * while a network connection is available.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class RenderTestStartListener implements View.OnClickListener {
    final renderTest activity;
    RenderTestStartListener(renderTest activity) {
        this.activity = activity; }
    @Override
    public void onClick(View v) {
        try {
            if (this.activity.countDownTimer != null) {
                this.activity.countDownTimer.cancel(); }
            if (this.activity.answerTimer != null) {
                this.activity.answerTimer.cancel(); }
            // When offline, both timers stay cancelled and nothing resumes from this click.
            if (this.activity.isNetworkAvailable()) {
                this.activity.resumeIfConnected(); } }
        catch (Exception e) {
            e.printStackTrace(); } } }
