/*
 * Retrofit callback that hands a successful response body, with the endpoint it was created for,
 * to MainActivity.processResponse. An error body is parsed as JSON to choose the text for
 * showInfoDialog, and a transport failure only dismisses progress. Because the endpoint travels
 * with each callback instance, one callback type serves several requests.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.ZoomRio.core.internal.InternalText;
import com.weldelio.antargyan.ZoomRio.ui.UiLabels;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainResponseCallback implements Callback<String> {

    final String endpoint;
    final MainActivity activity;

    MainResponseCallback(MainActivity activity, String endpoint) {
        this.activity = activity;
        this.endpoint = endpoint;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();
            activity.processResponse(responseString, endpoint);
            // The early return means the success path does not call dismissProgress here.
            return;
        }

        else {
            ResponseBody errorBody = response.errorBody();
            String errorString;
            assert errorBody != null;
            try {
                errorString = errorBody.string();
                JSONObject errorObject = new JSONObject(errorString);
                // getJSONObject throws when the nested object is missing, which sends control to
                // the catch instead of showing a dialog.
                JSONObject errorJson = errorObject.getJSONObject(UiLabels.decode(""));
                String errorTag = errorJson.optString(InternalText.decode(""));
                if(!errorTag.isEmpty()) {
                    activity.showInfoDialog(errorTag);
                }
                else {
                    activity.showInfoDialog(UiLabels.decode(""));
                }
            } catch (IOException | JSONException e) {
                // With an unreadable or malformed body no dialog is shown; progress is dismissed
                // here and again after the block.
                activity.dismissProgress();
                e.printStackTrace();
            }
        }
        activity.dismissProgress();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.dismissProgress();
    }
}
