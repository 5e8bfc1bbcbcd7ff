/*
 * Handles the result of an asynchronous string request made for MainActivity. A successful body is
 * stored on the activity as deviceId and handed to parseRecords. An error body is read as JSON and
 * a message from it is shown in the activity's info dialog. A network failure shows a toast. The
 * error and failure paths end by calling dismissProgress.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseCallback implements Callback<String> {

    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()) {
            // The body is stored on the activity before parsing, so parseRecords and later code
            // can read the same value from deviceId.
            activity.deviceId = response.body();
            activity.parseRecords(activity.deviceId);
        }else{
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody!= null;
                // In OkHttp an error body can be read only once, so its text is kept in a local.
                String errorString = responseBody.string();
                String error;
                JSONObject jsonObject = new JSONObject(errorString);
                // getJSONObject throws JSONException when the outer key is missing, which the
                // catch below handles. optString returns an empty string when the inner key is
                // missing, which is what the check below tests.
                error =  jsonObject.getJSONObject(com.weldelio.antargyan.Models.Statistics.resolveSix("")).optString(com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.resolve(""));
                if(!error.isEmpty()){
                    activity.showInfoDialog(error);
                }else{
                    // An empty message falls back to showing the resolved outer key string.
                    activity.showInfoDialog(com.weldelio.antargyan.Models.Statistics.resolveSix(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                activity.dismissProgress();
            }
            // Reached after a successful parse and also after a caught exception, so the progress
            // indicator is dismissed on every error-response path.
            activity.dismissProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure, such as no connection, gets a short toast instead of a dialog, and
        // the progress indicator is then dismissed.
        Toast.makeText(activity, com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings.resolve(""), Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }

    MainActivityResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

}
