/*
 * Closes the owning download adapter's report dialog when the attached view is clicked, and does
 * nothing else.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener {

    final DownloadAdapter holder;

    DismissClickListener3(DownloadAdapter owner) {
        holder = owner;
    }

    @Override
    public void onClick(View v) {
        holder.reportDialog.dismiss();
    }
}
