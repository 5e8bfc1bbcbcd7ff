/*
 * Click handler that dismisses the owning adapter's cancel dialog, with no try/catch, so an
 * exception from dismiss propagates.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        owner.cancelDialog.dismiss();
    }

    DismissClickListener(DownloadAdapter2 owner) {
        super();
        this.owner = owner;
    }

    final DownloadAdapter2 owner;
}
