/*
 * Item-click handler for DownloadAdapter2 whose onItemClick body is empty, so taps on entries are
 * accepted and do nothing.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadAdapter2 adapter;
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
    }

    EmptyItemClickListener(DownloadAdapter2 adapter2) {
        adapter = adapter2;
    }
}
