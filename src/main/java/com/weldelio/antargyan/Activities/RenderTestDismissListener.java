/*
 * Closes the activity's current dialog when clicked, logging any exception thrown along the way.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class RenderTestDismissListener implements View.OnClickListener {
    final renderTest activity;
    RenderTestDismissListener(renderTest activity) {
        this.activity = activity; }
    @Override
    public void onClick(View v) {
        try { this.activity.dialog.dismiss(); }
        catch (Exception e) {
            e.printStackTrace(); } } }
