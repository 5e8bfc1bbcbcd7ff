/*
 * Retrofit callback for a string reply: success hands the body to host.processRatingResponse, an
 * HTTP error shows the server's message or a generic one through host.showMessageDialog2, and a
 * transport failure shows a short toast.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback2 implements Callback<String> {
    final DownloadAdapter host;

    DownloadCallback2(DownloadAdapter downloadAdapter) {
        this.host = downloadAdapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseText = response.body();
            // The status code is stored on the host in both branches before any handling, so host
            // code reading responseCode sees this call's value.
            host.responseCode = response.code();
            host.processRatingResponse(responseText);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                host.responseCode = response.code();
                String string = errorBody.string();
                JSONObject jObjError = new JSONObject(string);
                // The error body must be a JSON object holding a nested object under the Profile
                // key; otherwise JSONException is only printed and no dialog appears.
                JSONObject jObjError2 = jObjError.getJSONObject(Profile.getKey(""));
                String error = jObjError2.optString(AnimationUtils.getKey(""));
                // optString returns an empty string when the field is absent, which selects the
                // generic service-error text.
                if (!error.isEmpty()) {
                    host.showMessageDialog2(error);
                } else {
                    host.showMessageDialog2(host.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Reached for network or conversion failures, not for HTTP error status codes.
        Toast.makeText(host.activity, host.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
