/*
 * Item click listener for a CategoryScreen whose onItemClick has an empty body, so clicking a list
 * item does nothing.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryScreen host;

    EmptyItemClickListener(CategoryScreen screen) {
        host = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

}
