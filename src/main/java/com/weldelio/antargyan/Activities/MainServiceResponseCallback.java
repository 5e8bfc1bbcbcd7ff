/*
 * Retrofit callback for a string-returning service call made from MainActivity. On success the
 * body is stored in accountId4 and the activity is told the data is ready. On an HTTP error the
 * JSON error body is parsed for a message to show in an info dialog, with a generic string as the
 * fallback. The progress bar is hidden on an HTTP error and on a failure, but this code leaves it
 * alone on success.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainServiceResponseCallback implements Callback<String> {

    private final MainActivity activity;

    MainServiceResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            activity.accountId4 = response.body();
            assert activity.accountId4 != null;
            activity.onDataReady();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorJson = errorBody.string();
                JSONObject rootObject = new JSONObject(errorJson);
                String errorKey = RootUtil.getErrorKey("");
                // getJSONObject throws if the key is absent, which goes to the catch and shows no
                // dialog. optString below returns an empty string instead, which selects the
                // generic message.
                JSONObject errorObject = rootObject.getJSONObject(errorKey);
                String messageKey = com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util.PrefKeys.getErrorMessageKey("");
                String message = errorObject.optString(messageKey);

                if (!message.isEmpty()) {
                    activity.showInfoDialog(message);
                } else {
                    activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // This runs after the catch, so the bar is hidden even when parsing failed.
            activity.progressBar2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // On a network or conversion failure, only the progress bar is hidden and no message is
        // shown.
        activity.progressBar2.setVisibility(View.INVISIBLE);
    }
}
