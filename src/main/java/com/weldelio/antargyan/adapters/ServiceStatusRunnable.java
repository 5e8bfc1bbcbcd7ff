package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.R;

class ServiceStatusRunnable implements Runnable {
    final RecordSyncAdapter adapter;

    /********************************************************************************************
     * Used to determine whether to start the video player or display an error message when the
     * service status code is anything other than 200.
     *******************************************************************************************/
    @Override
    public void run() {
        // check service status, if its ok(200) start the video player, else show error message
        if (HttpRequestHelper.getStatusCode == 200) {
            adapter.startVideoPlayer(adapter.accessKey);
        } else {
            if (adapter.progressDialog.isShowing()) {
                adapter.progressDialog.dismiss();
            }
            adapter.showMessageDialog2(adapter.resources.getString(R.string.MainActivity_Error_In_Service));
        }

    }

    ServiceStatusRunnable(RecordSyncAdapter adapter) {
        this.adapter = adapter;
    }
}
