/*
 * Selects English on MyAccountPage. A click restyles the English button as the highlighted choice,
 * sets englishSelected true and gujaratiSelected false, and restores the Gujarati button to its
 * plain style.
 */
package com.weldelio.antargyan.Activities;

import android.graphics.Color;
import android.view.View;

import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.R;

class EnglishClickListener implements View.OnClickListener {
    final MyAccountPage activity;

    EnglishClickListener(MyAccountPage myAccount) {
        this.activity = myAccount;
    }

    @Override
    public void onClick(View view) {
        try {
            // Highlight this button and reset the other one
            activity.englishButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            // Color.parseColor throws IllegalArgumentException for a colour it cannot parse. The
            // catch logs it, and the flags and the Gujarati button stay unchanged because they are
            // set after this line.
            activity.englishButton.setTextColor(Color.parseColor(UserProfile.decodeString("")));
            activity.englishSelected = true;
            activity.gujaratiSelected = false;
            activity.gujaratiButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            activity.gujaratiButton.setTextColor(Color.parseColor(Profile.decodeString("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
