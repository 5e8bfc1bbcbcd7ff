/*
 * Retrofit callback for a string-bodied request made by DownloadAdapter. On success it records the
 * HTTP code and hands the body to processRatingResponse. On an HTTP error it records the code,
 * parses the error body as JSON and shows its message in a dialog. On a transport failure it shows
 * a short toast.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.widget.Toast;

import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback implements Callback<String> {
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                owner.responseCode = response.code();
                String responseString = errorBody.string();
                JSONObject outPutJSONObject = new JSONObject(responseString);
                // The error JSON must hold a nested object under this key. Without one,
                // getJSONObject throws a JSONException that is only printed, so no dialog is
                // shown.
                JSONObject errorJSON = outPutJSONObject.getJSONObject(ExamSection.getKey(""));
                String errorMessage = errorJSON.optString(com.weldelio.antargyan.Models.Preferences.getKey(""));
                // optString returns an empty string when the field is absent, which falls back to
                // the generic service-error text.
                if (!errorMessage.isEmpty()) {
                    owner.showMessageDialog2(errorMessage);
                } else {
                    owner.showMessageDialog2(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        } else {
            String responseString = response.body();
            owner.responseCode = response.code();
            owner.processRatingResponse(responseString);
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Reached when no HTTP response arrived at all, so responseCode keeps its previous value.
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    ServiceResponseCallback(DownloadAdapter owner) {
        this.owner = owner;
    }

    private final DownloadAdapter owner;
}
