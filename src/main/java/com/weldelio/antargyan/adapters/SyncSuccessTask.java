/*
 * Runnable for RecordSyncAdapter that reads HttpRequestHelper.getStatusCode. On 200 it passes the
 * adapter's signature to checkTokenResponse and then saves jwtToken to preferences under a decoded
 * key. Otherwise it closes progressDialog when showing and shows a message dialog.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.crypto.AesStringCipher;

class SyncSuccessTask implements Runnable {
    final RecordSyncAdapter outer;

    SyncSuccessTask(RecordSyncAdapter outer) {
        this.outer = outer;
    }

    public void run() {
        if (HttpRequestHelper.getStatusCode == 200) {
            // checkTokenResponse runs before the save, so the stored value is whatever jwtToken
            // holds after that call.
            outer.checkTokenResponse(outer.signature);
            outer.prefsEditor.putString(Profile.decode(""), outer.jwtToken);
            outer.prefsEditor.apply();
            return;
        }
        if (outer.progressDialog.isShowing()) {
            outer.progressDialog.dismiss();
        }
        outer.showMessageDialog2(AesStringCipher.decode(""));
    }
}
