package com.weldelio.antargyan.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

// Home button of a content screen (HTML viewer, exam report, YouTube player): back to the main screen.
class HomeClickListener implements View.OnClickListener {
    final Activity activity;

    HomeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
