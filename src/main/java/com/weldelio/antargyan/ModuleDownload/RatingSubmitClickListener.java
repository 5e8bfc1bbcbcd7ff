/*
 * Copies the rating bar's value into host.rating_num as text, sends it with sendRating() only when
 * a network connection is available, and closes the rating dialog either way.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class RatingSubmitClickListener implements View.OnClickListener {
    final DownloadAdapter2 host;

    RatingSubmitClickListener(DownloadAdapter2 adapter) {
        this.host = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // String.valueOf on the float rating gives text such as "4.0" for four stars.
            host.rating_num = String.valueOf(host.ratingBar.getRating());
            if (host.isNetworkAvailable()) {
                host.sendRating();
            }

            host.ratingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
