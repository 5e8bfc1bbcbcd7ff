package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    NoOpItemClickListener(ContentListHolder owner) {
        super();
        this.owner = owner;
    }

    final ContentListHolder owner;
}
