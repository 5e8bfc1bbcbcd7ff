package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.R;

/**
 * Instructions button of the theory exam dialog: shows the exam description when there is one.
 */
class InstructionsClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    InstructionsClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.description != null && !activity.description.isEmpty() && !activity.description.matches("null")) {
                activity.showInstructionsDialog(activity.description);
            } else {
                Toast.makeText(activity, activity.getString(R.string.Content_Adapter_Instructions), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
