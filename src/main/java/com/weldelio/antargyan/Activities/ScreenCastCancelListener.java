package com.weldelio.antargyan.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

// Button of the screen-cast dialog of the document and web screens: content may not be shown while casting,
// so the dialog and the screen close
class ScreenCastCancelListener implements View.OnClickListener {
    final Activity activity;
    final Dialog dialog;

    ScreenCastCancelListener(DisplayHTMLContent activity) {
        this.activity = activity;
        this.dialog = activity.screenCastDialog;
    }

    ScreenCastCancelListener(WebActivity activity) {
        this.activity = activity;
        this.dialog = activity.screenCastDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
