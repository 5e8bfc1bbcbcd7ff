/*
 * Hides the floating layout of ImageToPDF while the list scrolls down and shows it again on an
 * upward scroll, judged by the sign of dy.
 */
package com.weldelio.antargyan.TheoryPapers.ImagesToPDF;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ScrollToggleListener extends RecyclerView.OnScrollListener {
    final ImageToPDF imageToPdf;

    ScrollToggleListener(ImageToPDF imageToPdf) {
        this.imageToPdf = imageToPdf;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of 0, such as a horizontal-only scroll, matches neither branch and leaves the
        // layout as it is.
        super.onScrolled(recyclerView, dx, dy);
        // Scrolling down -> hide the floating layout
        if (dy > 0) {
            // Visibility is set only when it actually changes, which avoids a redundant call on
            // each scroll event.
            if (imageToPdf.parentFloatLayout.getVisibility() == View.VISIBLE) {
                imageToPdf.parentFloatLayout.setVisibility(View.GONE);
            }
        } else if (dy < 0) {
            // Scrolling up -> show the floating layout
            if (imageToPdf.parentFloatLayout.getVisibility() != View.VISIBLE) {
                imageToPdf.parentFloatLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
