/*
 * Registers the device's Firebase messaging token with the server and then moves on to the account
 * page. onPreExecute shows a blocking progress dialog. doInBackground fetches the token, stores it
 * in the activity's cachedValue and posts it as JSON together with a stored preference value.
 * onPostExecute closes the dialog and navigates. The background and UI steps share state only
 * through the activity's fields and the static HttpHelper.lastResponseCode, which is read after
 * postJson returns.
 */
package com.weldelio.antargyan.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.weldelio.antargyan.Models.Statistics;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.R;

import java.net.HttpURLConnection;

import org.json.JSONObject;

class FcmTokenRegistrationTask extends AsyncTask<Void, Void, Void> {
    final SignInActivityNopCommercePassword activity;

    FcmTokenRegistrationTask(SignInActivityNopCommercePassword password) {
        this.activity = password;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created here on the UI thread, and setCancelable(false) stops the back
        // button from dismissing it while the request runs.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(UserAccount.decodeText(""));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    protected void onPostExecute(Void unused) {
        try {
            super.onPostExecute(unused);
            // isShowing guards against a dialog that was already dismissed.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            // Each branch shows the same success toast, clears the stack down to MyAccountPage and
            // finishes, so the sign-in screen ends whatever status code the token post returned.
            if (HttpHelper.lastResponseCode == HttpURLConnection.HTTP_OK) {
                Toast toast = Toast.makeText(activity.getApplicationContext(),
                        activity.resources.getString(R.string.successfully_logged),
                        Toast.LENGTH_SHORT);
                toast.show();
                Intent intent = new Intent(activity.getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast toast = Toast.makeText(activity.getApplicationContext(),
                        activity.resources.getString(R.string.successfully_logged),
                        Toast.LENGTH_SHORT);
                toast.show();
                Intent intent = new Intent(activity.getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // getToken makes a blocking network call, which is why it runs in doInBackground
            // rather than on the UI thread.
            activity.cachedValue = FirebaseInstanceId.getInstance().
                    getToken(Statistics.decodeText(""), "");
            JSONObject payload = new JSONObject();
            // A missing preference yields null, and JSONObject.put with a null value removes the
            // key instead of storing it.
            String cache = activity.preferences.getString(UserAccount.decodeText(""),
                    null);
            activity.preferences.getString(Statistics.decodeText(""), null);
            payload.put(UserAccount.decodeText(""), cache);
            payload.put(Statistics.decodeText(""), activity.cachedValue);
            payload.put(UserAccount.decodeText(""),
                    Statistics.decodeText(""));
            String url = "" + activity.getResources().getString(R.string.FCMTokenApi);
            HttpHelper.postJson(url, payload.toString());
            if (HttpHelper.lastResponseCode != HttpURLConnection.HTTP_OK) {
                // The handler is posted with runOnUiThread because doInBackground runs on a worker
                // thread.
                activity.runOnUiThread(new EmptyTaskRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception is printed and swallowed, so onPostExecute still runs and acts on whatever
        // lastResponseCode holds.
        return null;
    }
}
