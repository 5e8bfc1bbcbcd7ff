/*
 * Runs after an HTTP request made for a DetailFragment and checks the shared status code in
 * HttpRequestHelper. On 200 it calls onTokenResponse with the fragment's signature and saves
 * jwtToken under a KeyStrings key. Otherwise it closes a visible progress dialog and shows a
 * RootUtil message.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Activities.HttpRequestHelper;
import com.weldelio.antargyan.Activities.RootUtil;
import com.weldelio.antargyan.Models.KeyStrings;

class ResponseCheckRunnable implements Runnable {
    final DetailFragment host;

    ResponseCheckRunnable(DetailFragment fragment) {
        host = fragment;
    }

    @Override
    public void run() {
        if (HttpRequestHelper.getStatusCode == 200) {
            host.onTokenResponse(host.signature);
            String jwtTokenKey = KeyStrings.lookup("");
            // jwtToken is read after onTokenResponse returns, so the stored value reflects any
            // change that call makes to it.
            host.editor.putString(jwtTokenKey, host.jwtToken);
            host.editor.apply();
        } else {
            if (host.progressDialog.isShowing()) {
                host.progressDialog.dismiss();
            }
            host.showMessageDialog2(RootUtil.lookup(""));
        }
    }
}
