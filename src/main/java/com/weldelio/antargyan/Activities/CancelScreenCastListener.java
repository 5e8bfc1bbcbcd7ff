package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Cancel button of the screen-cast dialog of the offline list: leaves for the home screen.
 */
class CancelScreenCastListener implements View.OnClickListener {
    final NewContentListActivity activity;

    CancelScreenCastListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.confirmDialog.dismiss();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
