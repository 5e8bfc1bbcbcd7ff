/*
 * View click handler that delegates to MainActivityPdf.showPrivacyPolicy and ignores the clicked
 * view.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

class PrivacyPolicyClick implements View.OnClickListener {
    final MainActivityPdf activity;

    PrivacyPolicyClick(MainActivityPdf activity){
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.showPrivacyPolicy();
    }
}
