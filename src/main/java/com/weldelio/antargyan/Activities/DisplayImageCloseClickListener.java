/*
 * Close button listener for the image viewer that finishes the DisplayImage activity, removing it
 * from the back stack.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class DisplayImageCloseClickListener implements View.OnClickListener {
  final  DisplayImage activity;

    DisplayImageCloseClickListener(DisplayImage activity) {
        this.activity = activity;
    }

    @Override
       public void onClick(View v) {
        activity.finish();
    }
}
