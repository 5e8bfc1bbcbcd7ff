/*
 * Runnable that acts on the status code last stored in HttpRequestHelper's static field. On 200 it
 * hands the fragment's signature to onBroadcastResponse, then saves the fragment's token in
 * preferences. Any other code closes the progress dialog if it is showing and shows the
 * service-error message.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.util.prefs.PrefKeys;

class ServiceCheckRunnable implements Runnable {
    final DetailFragment owner;

    ServiceCheckRunnable(DetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (HttpRequestHelper.getStatusCode == 200) {

            owner.onBroadcastResponse(owner.signature);
            owner.prefsEditor.putString(PrefKeys.decode(""), owner.jwtToken);
            owner.prefsEditor.apply();
        } else {
            if (owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Error_In_Service));
        }
    }
}
