/*
 * Routes taps on image grid items to ImageToPDF. Long presses and taps made during a selection
 * toggle the item, while a plain tap with nothing selected opens that image in the cropper.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;
import com.weldelio.antargyan.TheoryPapers.filebrowser.OnItemActionListener;
import com.theartofdev.edmodo.cropper.CropImage;

class ImageItemClickListener implements OnItemActionListener {

    final ImageToPDF imageToPdf;

    ImageItemClickListener(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onItemClick(View view, MediaItem2 item, int position) {
        // While a selection is active a tap toggles it, otherwise the image opens in the cropper
        if (imageToPdf.adapter.getSelectedCount() > 0) {
            imageToPdf.toggleItemSelection(position);
        } else {
            // The index is stored on ImageToPDF before the crop activity starts from
            // imageToPdf.activity, with the item's URI as its input.
            imageToPdf.selectedIndex = position;
            CropImage.activity(imageToPdf.adapter.getItem(position).getUri()).start(imageToPdf.activity);
        }
    }

    @Override
    public void onItemLongClick(View view, MediaItem2 item, int position) {
        // A long press toggles whether or not a selection already exists, so within this listener
        // it is the only way to start selecting.
        imageToPdf.toggleItemSelection(position);
    }
}
