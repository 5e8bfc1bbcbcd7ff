package com.weldelio.antargyan.Activities;

import android.view.View;

class NewRioDismissClickListener3 implements View.OnClickListener {

    NewRioActivity activity;

    NewRioDismissClickListener3(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.setSpeed(2.0f);
            activity.speedSelectsSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
