/*
 * Retrofit callback that stores a 2xx reply in MainActivity.deviceId and passes it with the record
 * id to applyRecordUpdate. For a non-2xx reply, the error body is parsed as JSON, and the message
 * inside a nested object is shown in an info dialog, falling back to a fixed text when that
 * message is empty. None of its paths touch a progress indicator.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.KeyModel;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiDecoder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultCodeCallback implements Callback<String> {


    // Outer activity reference
    final MainActivity activity;

    // Record ID handed back to the activity together with the response
    final int recordId;

    ResultCodeCallback(MainActivity activity, int recordId) {
        this.activity = activity;
        this.recordId = recordId;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure only shows a toast, and deviceId keeps its previous value.
        Toast.makeText(activity, KeyModel.lookup(""), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // deviceId is overwritten before applyRecordUpdate, which receives the same value as
            // its first argument.
            activity.deviceId = response.body();
            activity.applyRecordUpdate(activity.deviceId, recordId);

        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String rawJson = errorBody.string();
                JSONObject jsonObject = new JSONObject(rawJson);
                JSONObject errorContainer = jsonObject.getJSONObject(MeetingUiDecoder.lookup(""));
                // optString gives an empty string when the key is absent, which routes to the
                // fallback text.
                String errorMessage = errorContainer.optString(KeyModel.lookup(""));
                if (!errorMessage.isEmpty()) {
                    activity.showInfoDialog(errorMessage);
                } else {
                    activity.showInfoDialog(MeetingUiDecoder.lookup(""));
                }
            } catch (IOException | JSONException e) {
                // An unreadable or non-JSON error body is only logged, so the user sees no dialog
                // on that path.
                e.printStackTrace();
            }
        }
    }
}
