/*
 * Checks HttpRequestHelper's shared status code for a DetailFragment. On 200 it calls prepareToken
 * with the fragment's signature and then saves jwtToken under an AppKeys key. Any other code
 * closes a visible progress dialog and shows a UserAccount message.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.Models.AppKeys;
import com.weldelio.antargyan.Models.UserAccount;

class ResponseRunnable implements Runnable {
    final DetailFragment host;
    ResponseRunnable(DetailFragment fragment) {
        host = fragment;
    }

    @Override
    public void run() {
        if (HttpRequestHelper.getStatusCode == 200) {
            // prepareToken runs before jwtToken is read, so the saved value is whatever the field
            // holds after that call.
            host.prepareToken(host.signature);
            String jwtTokenKey = AppKeys.lookup("");
            host.editor.putString(jwtTokenKey, host.jwtToken);
            host.editor.apply();
        } else {
            if (host.progressDialog.isShowing()) {
                host.progressDialog.dismiss();
            }
            host.showMessageDialog2(UserAccount.lookup(""));
        }
    }
}
