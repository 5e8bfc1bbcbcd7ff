package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.Models.PrefKeys2;

class ErrorMessageRunnable implements Runnable {
    final RecordSyncAdapter adapter;

    /********************************************************************************************
     * Starts the HLS player if the service status is ok, otherwise shows an error message
     *******************************************************************************************/
    @Override
    public void run() {
        // check service status, if its ok(200) start the player, else show error message
        if (HttpRequestHelper.getStatusCode == 200) {
            adapter.launchHlsPlayer(adapter.accessKey);
        } else {
            if (adapter.progressDialog.isShowing()) {
                adapter.progressDialog.dismiss();
            }
            adapter.showMessageDialog2(PrefKeys2.ALLATORIxDEMO_4(""));
        }
    }

    ErrorMessageRunnable(RecordSyncAdapter adapter) {
        this.adapter = adapter;
    }
}
