package com.weldelio.antargyan.Activities;

import android.graphics.Color;
import android.view.View;

import com.weldelio.antargyan.Models.Bookmark;
import com.weldelio.antargyan.Models.LayoutConfig;
import com.weldelio.antargyan.R;

class MainGujaratiClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainGujaratiClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            this.activity.gujaratiButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            this.activity.gujaratiButton.setTextColor(Color.parseColor(LayoutConfig.decrypt("")));
            this.activity.gujaratiSelected = true;
            this.activity.englishSelected = false;
            this.activity.englishButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            this.activity.englishButton.setTextColor(Color.parseColor(Bookmark.decrypt("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
