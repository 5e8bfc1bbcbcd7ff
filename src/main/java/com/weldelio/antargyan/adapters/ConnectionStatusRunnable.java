/*
 * Runs on a fragment's behalf once a status check has finished. A 200 status hands the fragment's
 * keyword to its login handling; any other status closes the progress dialog if it is showing and
 * then shows a message dialog.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Activities.ResponseStatus;
import com.weldelio.antargyan.Models.StatusMessage;

class ConnectionStatusRunnable implements Runnable {
    final DetailFragment fragment;

    ConnectionStatusRunnable(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (ResponseStatus.getStatusCode == 200) {
            this.fragment.handleLoginResponse(this.fragment.keyword);
        } else {
            if (this.fragment.progressDialog.isShowing()) {
                this.fragment.progressDialog.dismiss();
            }

            this.fragment.showMessageDialog2(StatusMessage.decryptString(""));
        }

    }
}
