/*
 * Handles the Retrofit reply for a MainActivity request whose body is a plain string. On success
 * it stores that string as the device id and passes it to handleRecordResponse. On an HTTP error
 * it parses the error body as JSON and shows its nested message, or a fallback text, in an info
 * dialog. Network failures show a short toast; error and failure paths dismiss the progress
 * indicator.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.keys.JsonKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityDataCallback implements Callback<String> {

    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Stored on the activity first so that handleRecordResponse and later code see the
            // same value.
            activity.deviceId = response.body();
            activity.handleRecordResponse(activity.deviceId);
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            String errorMessage = errorBody.string();
            JSONObject jsonObject = new JSONObject(errorMessage);
            // optString yields an empty string when the key is absent, which sends control to the
            // fallback text below.
            String message = jsonObject.getJSONObject(JsonKeys.lookup("")).optString(Answer2.lookup(""));
            if (!message.isEmpty()) {
                activity.showInfoDialog(message);
            } else {
                activity.showInfoDialog(JsonKeys.lookup(""));
            }
        } catch (IOException | JSONException e) {
            // A missing nested object or an unreadable body lands here, so no dialog is shown,
            // only the progress indicator is dismissed.
            e.printStackTrace();
            activity.dismissProgress();
        }
        activity.dismissProgress();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity,
                Answer2.lookup(""), 0).show();
        activity.dismissProgress();
    }

    MainActivityDataCallback(MainActivity activity2) {
        activity = activity2;
    }
}
