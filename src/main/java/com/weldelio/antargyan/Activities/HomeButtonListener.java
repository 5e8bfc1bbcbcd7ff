package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.view.View;

// Home button of the image viewer: back to the main screen.
class HomeButtonListener implements View.OnClickListener {
    final DisplayImage activity;

    HomeButtonListener(DisplayImage activity) {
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
