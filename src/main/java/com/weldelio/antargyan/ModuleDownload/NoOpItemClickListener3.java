/*
 * Item-click listener for an AdapterView; it keeps a DownloadAdapter reference but does nothing in
 * onItemClick, so item taps trigger no action from it.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener3 implements AdapterView.OnItemClickListener {
    final DownloadAdapter adapter;

    NoOpItemClickListener3(DownloadAdapter downloadAdapter) {
        this.adapter = downloadAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
