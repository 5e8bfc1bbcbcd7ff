/*
 * Ignores every item click. It holds the adapter reference but takes no action for any position or
 * id.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener4 implements AdapterView.OnItemClickListener {

    final DownloadAdapter adapter;
    NoOpItemClickListener4 (DownloadAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
