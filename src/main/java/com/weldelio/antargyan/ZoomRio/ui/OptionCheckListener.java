package com.weldelio.antargyan.ZoomRio.ui;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.weldelio.antargyan.Models.AppKeys;

/**
 * Applies the Q&A settings toggled in QAActivity.
 */
class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {

    final QAActivity activity;

    OptionCheckListener(QAActivity qaActivity) {
        this.activity = qaActivity;
    }

    // Passes the toggled option to the Q&A controller and shows the result
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        boolean result = false;

        if (buttonView == activity.anonymousBox) {
            result = activity.qaController.enableAnonymousQuestion(isChecked);
        }

        else if (buttonView == activity.viewAllOff) {
           if (isChecked) {
             result =  activity.qaController.enableAttendeeViewAllQuestion(false);
             if (!result) {
                activity.viewAllOff.setChecked(false);
             } else {
                activity.viewAllOn.setChecked(false);
             }
           }else {
               result = false;
           }
        }

        else if (buttonView == activity.viewAllOn) {
            if (isChecked) {
              result = activity.qaController.enableAttendeeViewAllQuestion(true);
                if (!result) {
                    activity.viewAllOn.setChecked(false);
                } else {
                    activity.viewAllOff.setChecked(false);
                }
            }else {
                result = false;
            }
        }

        else if (buttonView == activity.voteupCheck) {
            result = activity.qaController.enableQAVoteup(isChecked);
        }

        else if (buttonView == activity.commentCheck) {
            result = activity.qaController.enableQAComment(isChecked);
        }

        Toast.makeText(activity, AppKeys.lookup("") + result, Toast.LENGTH_SHORT).show();
        buttonView.postDelayed(new ShowQaSettingsTask(this), 500);
    }
}
