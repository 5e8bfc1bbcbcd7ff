package com.weldelio.antargyan.Activities;

import android.view.View;

// Cancel button of the speed choices sheet.
class SpeedSheetCancelClickListener implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    SpeedSheetCancelClickListener(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.speedSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
