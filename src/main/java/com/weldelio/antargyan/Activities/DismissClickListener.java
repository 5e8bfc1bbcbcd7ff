package com.weldelio.antargyan.Activities;

import android.view.View;

class DismissClickListener implements View.OnClickListener {



    final DisplayHTMLContent activity;

    DismissClickListener(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Drop any pending callbacks on the handler if present (guard against null)
            if (activity.uiHandler != null) {
                activity.uiHandler.removeCallbacksAndMessages(null);
            }

            // Close this screen
            activity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
