/*
 * Retrofit callback for a main-activity request. A success body is stored in deviceId and passed
 * to handleRecordResponse. An error body is parsed as JSON, and a message field is read from a
 * nested object and shown in an info dialog, with a fixed fallback when it is empty. The error
 * path and network failures both dismiss the progress indicator, and a failure also shows a toast.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.LayoutConfig;
import com.weldelio.antargyan.Models.ServiceData;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainServiceCallback4 implements Callback<String> {
    final MainActivity mainActivity;

    MainServiceCallback4(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onResponse(Call<String> call,
                           Response<String> response) {
        if (response.isSuccessful()) {
            mainActivity.deviceId = response
                    .body();
            mainActivity.handleRecordResponse(mainActivity.deviceId);
            // Returning here skips the dismissProgress call at the end of this method on the
            // success path.
            return;
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                JSONObject errorObject = new JSONObject(errorResponse);
                // A missing nested key makes getJSONObject throw JSONException, so in that case no
                // info dialog is shown and only the progress is dismissed.
                JSONObject jsonObject = errorObject
                        .getJSONObject(ServiceData.decode(""));
                String errorMessage = jsonObject
                        .optString(LayoutConfig.decode(""));
                if (!errorMessage.isEmpty()) {
                    mainActivity.showInfoDialog(errorMessage);
                } else {
                    mainActivity.showInfoDialog(ServiceData.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                mainActivity.dismissProgress();
            }
        }
        mainActivity.dismissProgress();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(mainActivity, LayoutConfig.decode(""), Toast.LENGTH_SHORT).show();
        mainActivity.dismissProgress();
    }
}
