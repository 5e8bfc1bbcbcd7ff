/*
 * Runnable that checks the status code last stored in HttpHelper's static field. A code of exactly
 * 200 opens the owner's player with its baseUrl. Any other code hides the owner's progress dialog
 * if it is showing and shows a server-error message.
 */
package com.weldelio.antargyan.ModuleDownload;

import com.weldelio.antargyan.Activities.HttpHelper;
import com.weldelio.antargyan.R;

class ServerStatusRunnable implements Runnable {
    @Override
    public void run() {
        if (HttpHelper.getStatusCode == 200) {
            owner.openPlayerFromResponse(owner.baseUrl);
        } else {
            if (owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            owner.showMessageDialog(owner.resources.getString(R.string.Server_Error));
        }
    }

    /**
     * Instantiates a new server status runnable.
     */
    ServerStatusRunnable(DownloadAdapter2 owner) {
        super();
        this.owner = owner;
    }

    final DownloadAdapter2 owner;
}
