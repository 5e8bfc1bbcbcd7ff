package com.weldelio.antargyan.VOD;

import android.view.View;

// "Resume" button of the resume dialog: plays the video from the stored position, after the access check
class ResumeClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity activity;
    final long position;

    ResumeClickListener(LiveVideoPlayerActivity activity, long position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.resumeDialog.dismiss();
            activity.resumePosition = position;
            activity.enforceAccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
