package com.weldelio.antargyan.Activities;

import android.graphics.Color;
import android.view.View;

import com.weldelio.antargyan.Models.Bookmark;
import com.weldelio.antargyan.Models.LayoutConfig;
import com.weldelio.antargyan.R;

class MainTabSwitchListener implements View.OnClickListener {
    final MainActivity activity;

    MainTabSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        try {
            this.activity.browseButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1_change_color);
            this.activity.browseButton.setTextColor(Color.parseColor(LayoutConfig.decrypt("")));
            this.activity.isLoading = true;
            this.activity.isBusy = false;
            this.activity.deleteButton.setBackgroundResource(R.drawable.complete_rounded_skyblue_button_1);
            this.activity.deleteButton.setTextColor(Color.parseColor(Bookmark.decrypt("")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
