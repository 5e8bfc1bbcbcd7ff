package com.weldelio.antargyan.ModuleDownload;

import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.R;

// Plays the stream when the last request succeeded, otherwise reports a server error
class StatusCheckRunnable implements Runnable {
    final DownloadAdapter adapter;

    StatusCheckRunnable(DownloadAdapter downloadAdapter) {
        this.adapter = downloadAdapter;
    }

    @Override
    public void run() {
        // Check if the status code is 200 (OK) in the HttpRequestHelper class
        if (HttpRequestHelper.getStatusCode == 200) {
            adapter.playAntMediaStream(adapter.downloadUrl);
        } else {
            // Dismiss the progress dialog if it's showing
            if (adapter.progressDialog.isShowing()) {
                adapter.progressDialog.dismiss();
            }
            // Show a message dialog indicating a server error
            adapter.showMessageDialog2(adapter.resources.getString(R.string.Server_Error));
        }
    }
}
