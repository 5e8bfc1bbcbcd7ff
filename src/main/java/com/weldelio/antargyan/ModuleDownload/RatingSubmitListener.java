/*
 * Stores the rating bar's value as text in the adapter's authToken, submits it only when the
 * network is available, then closes the rating dialog whether or not it was sent.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

class RatingSubmitListener implements View.OnClickListener {

    final DownloadAdapter adapter;

    RatingSubmitListener(DownloadAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        try {

            adapter.authToken = String.valueOf(adapter.ratingBar.getRating());
            if (adapter.isNetworkAvailable())
            {
                adapter.submitRating();
            }
            adapter.loadingDialog3.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
