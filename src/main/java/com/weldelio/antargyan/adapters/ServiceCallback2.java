/*
 * Handles the string response of a service call for a DetailFragment. Success passes the body to
 * onRegisterResponse. An error body is parsed as JSON, and an inner message found under looked-up
 * keys is shown with showMessageDialog2, or a resource string when that message is empty. After an
 * error response, requestDialog is closed if it exists and is showing. A network failure closes
 * the same dialog and shows a generic error toast. Both callbacks end by hiding the static
 * DetailFragment.progressBar.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Network.NotificationPayload;
import com.weldelio.antargyan.Network.StreamUtils;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceCallback2 implements Callback<String> {
    final DetailFragment host;

    ServiceCallback2(DetailFragment fragment) {
        host = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            host.onRegisterResponse(body);

        } else {
            ResponseBody errorBody = response.errorBody();
            String errorMsg;
            try {
                assert errorBody != null;

                errorMsg = response.errorBody().string();
                JSONObject jsonErrorObj = new JSONObject(errorMsg);
                String endPoint = NotificationPayload.lookup("");
                // getJSONObject throws when the key is absent, sending control to the catch, where
                // only the stack trace is printed and no message dialog appears.
                jsonErrorObj = jsonErrorObj.getJSONObject(endPoint);
                String errorKey = StreamUtils.lookup("");
                String errorDescription = jsonErrorObj.optString(errorKey);

                if (!errorDescription.isEmpty())
                    host.showMessageDialog2(errorDescription);
                else
                    host.showMessageDialog2(host.resources.getString(R.string.MainActivity_Error_In_Service));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // The null check keeps isShowing from throwing when requestDialog was never set.
            if (host.requestDialog != null) {
                if (host.requestDialog.isShowing()) {
                    host.requestDialog.dismiss();
                }
            }
        }
        // This runs after both success and error responses, so the bar is hidden whatever the
        // outcome; the field is static and therefore shared by all fragment instances.
        DetailFragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (host.requestDialog != null) {
            if (host.requestDialog.isShowing()) {
                host.requestDialog.dismiss();
            }
        }
        Toast.makeText(host.activity, host.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        DetailFragment.progressBar.setVisibility(View.INVISIBLE);
    }

}
