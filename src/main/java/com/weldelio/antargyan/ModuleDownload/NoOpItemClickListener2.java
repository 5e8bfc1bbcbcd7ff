/*
 * Item click listener for DownloadAdapter2 whose onItemClick does nothing, so clicks on items of
 * the list it is attached to have no effect.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener2 implements AdapterView.OnItemClickListener {
    final DownloadAdapter2 host;

    NoOpItemClickListener2(DownloadAdapter2 adapter) {
        this.host = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
