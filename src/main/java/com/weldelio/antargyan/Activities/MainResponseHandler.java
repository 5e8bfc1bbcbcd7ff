/*
 * Retrofit callback for a MainActivity request tagged with a caller-chosen id. A 2xx body is
 * stored in activity.deviceId and handed with the id to handleResponse. An error body is parsed as
 * JSON, and the message in a nested object is shown in an info dialog, or a fixed text when that
 * message is empty. Transport failures show a toast, and both the failure and the error paths
 * dismiss the progress indicator.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.StringDecoder;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataDecoder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainResponseHandler implements Callback<String> {


    // Outer/Activity instance
    final MainActivity activity;

    // Request id handed back to the activity together with the response
    final int requestId;

     /**
      * requestId is stored unchanged and later passed to handleResponse with the reply body.
      */
     MainResponseHandler(MainActivity activity, int requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, RawDataDecoder.lookup(""), Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // deviceId is written before handleResponse runs, and handleResponse receives that
            // same value as its first argument.
            activity.deviceId = response.body();
            activity.handleResponse(activity.deviceId, requestId);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String rawJson = errorBody.string();
                JSONObject jsonObject = new JSONObject(rawJson);
                // getJSONObject throws JSONException when the wrapper key is missing or is not an
                // object, so no dialog appears on that path.
                JSONObject errorContainer = jsonObject.getJSONObject(StringDecoder.lookup(""));
                // optString yields an empty string for a missing key, which selects the fallback
                // text below.
                String errorMessage = errorContainer.optString(RawDataDecoder.lookup(""));
                if (!errorMessage.isEmpty()) {
                    activity.showInfoDialog(errorMessage);
                } else {
                    activity.showInfoDialog(StringDecoder.lookup(""));
                }
            } catch (IOException | JSONException e) {
                // After a read or parse error, dismissProgress runs here and then again after the
                // catch, so that path calls it twice.
                e.printStackTrace();
                activity.dismissProgress();
            }
            activity.dismissProgress();
        }
    }
}
