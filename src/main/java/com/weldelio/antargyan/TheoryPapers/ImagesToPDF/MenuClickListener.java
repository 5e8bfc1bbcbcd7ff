package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.weldelio.antargyan.Models.RequestConfig;

class MenuClickListener implements View.OnClickListener {
    final MainActivityPdf activity;

    MenuClickListener(MainActivityPdf activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startAction(RequestConfig.text(""));
    }
}
