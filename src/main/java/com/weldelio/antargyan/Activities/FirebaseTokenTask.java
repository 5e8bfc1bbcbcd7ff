/*
 * AsyncTask run from the sign-in screen. onPreExecute shows a progress dialog that cannot be
 * cancelled. doInBackground fetches a Firebase instance-ID token and stores it in the activity and
 * under two preference keys. onPostExecute then closes the dialog and continues with
 * sendFcmTokenAndOpenMain. The activity's fcmToken, prefsEditor and progressDialog are shared
 * across these steps, so onPreExecute must run first to create the dialog that onPostExecute
 * dismisses.
 */
package com.weldelio.antargyan.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.weldelio.antargyan.Models.Metrics;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.info.InfoUtil;

import java.net.HttpURLConnection;

class FirebaseTokenTask extends AsyncTask<Void, Void, Void> {

    SignInActivity activity;

    FirebaseTokenTask(SignInActivity signInActivity2) {
        activity = signInActivity2;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // getToken can block, so it runs off the UI thread; if it throws, fcmToken keeps its
            // old value and none of the preference writes happen.
            activity.fcmToken = FirebaseInstanceId.getInstance().getToken(Metrics.decode(""), "");
            activity.prefsEditor.putString(InfoUtil.decode(""), activity.fcmToken);
            activity.prefsEditor.putString(Metrics.decode(""), activity.fcmToken);
            activity.prefsEditor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        try {
            super.onPostExecute(aVoid);
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }

            // Both outcomes continue to sendFcmTokenAndOpenMain, so a failed token step does not
            // stop the user from reaching the main screen.
            if (HttpRequestHelper.postStatusCode == HttpURLConnection.HTTP_OK) {
                activity.sendFcmTokenAndOpenMain();

            } else {
                activity.sendFcmTokenAndOpenMain();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(InfoUtil.decode(""));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }
}
