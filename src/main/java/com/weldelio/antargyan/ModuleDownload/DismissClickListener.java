package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.cancelDialog.dismiss();
    }

    DismissClickListener(ContentDownloadActivity owner) {
        super();
        this.owner = owner;
    }

    final ContentDownloadActivity owner;
}
