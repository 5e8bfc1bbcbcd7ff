/*
 * Maps taps on the PDF file list to MainActivityPdf actions: a plain tap toggles selection at that
 * position, while a long press either toggles it or opens the file options.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.weldelio.antargyan.TheoryPapers.filebrowser.OnFileItemListener;

import java.io.File;

class PdfFileItemClickListener
        implements OnFileItemListener {
    final MainActivityPdf activity;

    PdfFileItemClickListener(MainActivityPdf activity){
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View v, File file, int position) {
        // While a selection is active this toggles it, otherwise the file options are shown
        if (activity.adapter.getSelectedCount() > 0){
            activity.toggleSelectionAt(position);
        }
        else activity.showFileOptionsFor(file);
    }

    @Override
    public void onItemClick(View v, File file, int position) {
        // Unlike the long press, a tap toggles even when nothing is selected, so a single tap
        // starts selection mode.
        activity.toggleSelectionAt(position);
    }
}
