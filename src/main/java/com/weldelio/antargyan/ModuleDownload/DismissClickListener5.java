/*
 * Closes ContentListActivity1's loading dialog when the attached view is clicked.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissClickListener5 implements View.OnClickListener {

    final ContentListActivity1 activity;

    DismissClickListener5(ContentListActivity1 contentList_DownloadActivity) {
        this.activity = contentList_DownloadActivity;
    }

    @Override
    public void onClick(View viewIn) {
        this.activity.loadingDialog.dismiss();
    }
}
