package com.weldelio.antargyan.OfflinePlayer;

import android.view.View;

class RetryDismissClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;
    RetryDismissClickListener(NewRioActivity_Local a){activity=a;}
    @Override public void onClick(View v) {
        try { activity.retry(); activity.retryDialog.dismiss(); } catch (Exception e){ e.printStackTrace(); }
    }
}
