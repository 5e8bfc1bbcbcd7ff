/*
 * Flips selection mode in ImageToPDF and shows or hides the add-files button to match the new
 * mode.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;

class ToggleClickListener implements View.OnClickListener {
    final ImageToPDF activity;

    ToggleClickListener(ImageToPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored mode is whatever AnimationUtils.toggle returns for the view and the negated
        // flag, and the button follows that returned value.
        activity.selectionMode = AnimationUtils.toggle(v, !activity.selectionMode);
        if (activity.selectionMode) {
            AnimationUtils.animateIn(activity.addFilesButton);
        } else {
            AnimationUtils.animateOut(activity.addFilesButton);
        }
    }
}
