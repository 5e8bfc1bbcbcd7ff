/*
 * Runnable that reads the HTTP status stored in HttpHelper.getStatusCode and, when it is not 200,
 * shows a message through the account-creation activity.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.ZoomRio.common.internal.ZoomDecoder;

import java.net.HttpURLConnection;

class AccountCreateRunnable implements Runnable {


    // Store reference to the parent activity
    final NopCreateAccountActivity activity;

    AccountCreateRunnable(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            int status = HttpHelper.getStatusCode;

            // A 200 status only reads the activity's serverResponse; exceptions on either path are
            // printed rather than rethrown.
            if (status == HttpURLConnection.HTTP_OK) {
                // everything went fine
                String serverResponse = activity.serverResponse;
            } else {
                activity.showMessage(ZoomDecoder.lookup(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
