/*
 * Marks Gujarati as the selected language on MyAccountPage. The Gujarati button is highlighted,
 * the English button goes back to plain styling, and exactly one language flag is left true.
 */
package com.weldelio.antargyan.Activities;

import android.graphics.Color;
import android.view.View;

import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.R;

/**
 * Select-button click listener.
 */
class MyAccountSelectButtonListener implements View.OnClickListener {
    private final MyAccountPage page;

    MyAccountSelectButtonListener(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        try {
            page.gujaratiButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            // parseColor throws on an unparseable string; the catch then leaves the flag updates
            // and English styling undone.
            page.gujaratiButton.setTextColor(Color.parseColor(RootUtil.lookup("")));
            page.gujaratiSelected = true;
            page.englishSelected = false;

            page.englishButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            page.englishButton.setTextColor(Color.parseColor(Quota.lookup("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
