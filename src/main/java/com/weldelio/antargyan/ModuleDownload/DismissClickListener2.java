/*
 * Closes the owning DownloadAdapter's exam dialog and then opens its rating dialog, dismissing
 * first so the two are not shown together.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final DownloadAdapter owner;

    DismissClickListener2(DownloadAdapter owner)
    {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.examDialog.dismiss();
            owner.showRatingDialog();
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
