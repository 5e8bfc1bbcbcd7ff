package com.weldelio.antargyan.Activities;

import android.view.View;

// "Cancel" button of the resume dialog: closes the dialog and leaves the player.
class DialogClickListener9 implements View.OnClickListener {
    final NewRioActivity_Audio activity;

    DialogClickListener9(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.alertDialog.dismiss();
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
