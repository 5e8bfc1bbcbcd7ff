package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

// Cancel button of the profile screen: returns to the account page
class ProfileCancelClickListener implements View.OnClickListener {
    final MyProfileActivity activity;

    ProfileCancelClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(activity.getApplicationContext(), MyAccountPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
