/*
 * Background task for SignInActivityNopCommerceOTP that fetches a Firebase Instance ID token and
 * posts it as JSON, together with a saved preference value, to the FCMTokenApi endpoint.
 * Afterwards it moves the user on to MyAccountPage. onPreExecute shows a non-cancelable progress
 * dialog, doInBackground does the network work off the UI thread, and onPostExecute dismisses the
 * dialog and starts the next screen. The response code is shared through the static
 * HttpHelper.lastResponseCode, which both the background and post steps read.
 */
package com.weldelio.antargyan.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.Models.StringCipher;
import com.weldelio.antargyan.R;

import java.net.HttpURLConnection;

import org.json.JSONObject;

class FcmTokenRegisterTask extends AsyncTask<Void, Void, Void> {
    final SignInActivityNopCommerceOTP activity;

    FcmTokenRegisterTask(SignInActivityNopCommerceOTP activity) {
        this.activity = activity;
    }

    protected Void doInBackground(Void... voids) {
        try {
            // getToken blocks on network I/O, which is why it runs here off the UI thread; the
            // token is kept on the activity as well as sent.
            activity.token = FirebaseInstanceId.getInstance().getToken(
                    StringCipher.decode(""), "");

            JSONObject params = new JSONObject();
            // If the preference is absent this is null, and org.json's put with a null value
            // removes that key instead of adding it.
            String savedValue = activity.preferences.getString(RioLiveSettings.decode(""), null);
            activity.preferences.getString(
                    StringCipher.decode(""), null);
            params.put(RioLiveSettings.decode(""), savedValue);
            params.put(StringCipher.decode(""), activity.token);
            params.put(RioLiveSettings.decode(""), StringCipher.decode(""));

            String base = activity.getResources().getString(R.string.FCMTokenApi);
            String serviceURL = new StringBuilder().insert(0, "").append(base).toString();
            String strJason = params.toString();
            HttpHelper.postJson(serviceURL, strJason);
            // A code other than 200 posts LoginFailureRunnable to the UI thread. An exception from
            // postJson skips this check and is only printed.
            if (HttpHelper.lastResponseCode != HttpURLConnection.HTTP_OK) {
                activity.runOnUiThread(new LoginFailureRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog is stored on the activity so onPostExecute can dismiss it;
        // setCancelable(false) stops the user backing out mid-request.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(RioLiveSettings.decode(""));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    protected void onPostExecute(Void aVoid) {
        try {
            super.onPostExecute(aVoid);
            // isShowing guards against dismissing a dialog that is already closed.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }

            Intent intent;
            // Either outcome shows the successfully_logged toast and finishes this screen. It
            // starts MyAccountPage with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an
            // existing instance.
            if (HttpHelper.lastResponseCode == HttpURLConnection.HTTP_OK) {
                Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
                intent = new Intent(activity.getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else {

                Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
                intent = new Intent(activity.getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
