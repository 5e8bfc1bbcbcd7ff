/*
 * Click handler that forwards taps to DisplayImage.handleImageClick only while
 * isNetworkAvailable() returns true, so taps made offline do nothing.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

class ImageClickListener implements View.OnClickListener {


    // Reference to the outer activity
    final DisplayImage activity;

    // Package-private constructor
    ImageClickListener(DisplayImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable()) {
            activity.handleImageClick();
        }
    }
}
