package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.R;

/**
 * Runnable class to handle the task of checking the status of a stream and launching a player if available.
 */
class StreamStatusRunnable implements Runnable {
    final DetailFragment fragment; // Reference to the DetailFragment instance

    @Override
    public void run() {
        try {
            // Check if the status code from the HTTP request is 200 (OK)
            if (HttpRequestHelper.getStatusCode == 200) {
                // If the status code is 200, launch the player
                fragment.launchPlayer();
            } else {
                // If the status code is not 200, dismiss the progress dialog if it's showing
                if (fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
                // Show a message indicating that the stream is not broadcasting
                fragment.showMessageDialog2(fragment.resources.getString(R.string.CategaoryAdptorDear_Stream_not_Broadcasting));
            }
        } catch (Exception e) {
            // Print exception stack trace if an exception occurs
            e.printStackTrace();
        }
    }

    /**
     * Constructor for the StreamStatusRunnable class.
     * @param fragment The parent DetailFragment instance.
     */
    StreamStatusRunnable(DetailFragment fragment) {
        this.fragment = fragment;
    }
}
