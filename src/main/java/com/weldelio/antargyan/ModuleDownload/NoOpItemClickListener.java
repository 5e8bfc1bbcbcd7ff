/*
 * Item click listener that does nothing on a click; the owner reference is stored but never read.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    NoOpItemClickListener(DownloadAdapter owner) {
        super();
        this.owner = owner;
    }

    final DownloadAdapter owner;
}
