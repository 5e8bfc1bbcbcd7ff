/*
 * Item-click listener for an adapter view that keeps the DownloadAdapter2 passed to its
 * constructor in a final field.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class YesClickListener implements AdapterView.OnItemClickListener {
    final DownloadAdapter2 activity;

    YesClickListener(DownloadAdapter2 contentDownloadActivity) {
        this.activity = contentDownloadActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view2, int position2, long id2) {
    }
}
