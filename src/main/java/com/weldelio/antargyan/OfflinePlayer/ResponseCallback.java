/*
 * Retrofit callback that passes a string response back to the NewRioActivity_Local screen. On
 * success, it records the HTTP code and hands the body to handleResponse. On an error status, it
 * records the code, parses the error body as JSON, and reads a message from a nested object. It
 * shows that message, or a generic service-error text when the message is empty. A network failure
 * shows a short toast instead.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.widget.Toast;

import com.weldelio.antargyan.Activities.RootUtil;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<String> {
        final NewRioActivity_Local activity;

        ResponseCallback(NewRioActivity_Local activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                String jsonResponse = response.body();
                activity.responseCode = response.code();
                activity.handleResponse(jsonResponse);
                return;
            }
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                activity.responseCode = response.code();
                // The error body can be read only once. A read or parse failure prints its trace,
                // and no message is shown.
                String jsonRespo = responseBody.string();
                // getJSONObject throws JSONException when the outer object is missing, while
                // optString returns an empty string for a missing field, which leads to the
                // generic error text.
                String msg = new JSONObject(jsonRespo).getJSONObject(com.weldelio.antargyan.Models.UserAccount.decode("")).optString(RootUtil.decode(""));
                if (msg.isEmpty()) {
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                    return;
                }
                activity.showMessage(msg);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        }
    }
