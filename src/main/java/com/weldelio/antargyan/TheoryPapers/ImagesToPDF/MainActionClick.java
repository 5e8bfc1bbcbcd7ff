package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

class MainActionClick implements View.OnClickListener {
    final MainActivityPdf activity;

    MainActionClick(MainActivityPdf activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.showPrivacyPolicy();
    }
}
