/*
 * Lets a list widget show the pages held by the creater's collage controller. Count, items and
 * views all come from getCollageController(), and each item's id is its position. getView ignores
 * the recycled view and returns whatever view the controller gives for that position.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldelio.antargyan.TheoryPapers.ImagesToPDF.PdfCreater;

public class PdfPagesAdapter extends BaseAdapter {
    PdfCreater creater;

    @Override
    public int getCount() {
        return creater.getCollageController().getCount();
    }

    @Override
    public Object getItem(int position) {
        return creater.getCollageController().getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        return creater.getCollageController().getView(position);
    }

    public PdfPagesAdapter(PdfCreater creater) {
        this.creater = creater;
    }
}
