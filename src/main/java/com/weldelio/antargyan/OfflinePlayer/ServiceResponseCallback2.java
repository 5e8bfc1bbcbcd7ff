/*
 * Retrofit callback for a text document request that records the HTTP status on the activity and
 * routes the result. A successful response passes its string body to handleResponse. An error body
 * is parsed as JSON and the nested error message is shown, falling back to a generic service error
 * string when that message is missing or empty. A network failure only shows a short toast.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback2 implements Callback<String> {
    private static final boolean assertionsOff=true;
    final DisplayTextDocuments_Local activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            activity.responseCode = response.code();
            activity.handleResponse(responseBody);
        } else {
            ResponseBody errorResponseBody = response.errorBody();
            try {
                if (!assertionsOff && errorResponseBody == null) throw new AssertionError();
                // The status is stored before parsing, so it is set even when the body is not
                // valid JSON.
                activity.responseCode = response.code();
                String RBody = errorResponseBody.string();
                JSONObject responseJsonObject = new JSONObject(RBody);
                // getJSONObject throws JSONException if the key is absent, which skips showing any
                // message; optString returns an empty string for a missing field, which triggers
                // the fallback.
                JSONObject jsonObject= responseJsonObject.getJSONObject(com.weldelio.antargyan.ModuleDownload.DownloadRepository.lookup(""));
                String errMsg = jsonObject.optString(com.weldelio.antargyan.ZoomRio.ZoomRioKeys.config.ConfigStrings.lookup(""));
                if(!errMsg.isEmpty()){
                    activity.showMessage(errMsg);
                }else{
                    activity.showMessage(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    ServiceResponseCallback2(DisplayTextDocuments_Local activity) {
        this.activity = activity;
    }
}
