/*
 * Handles a Retrofit string response for a DetailFragment. A successful body is stored in the
 * fragment's imageUrl field and then passed to handleRecordResponse. An error body is parsed as
 * JSON, and an inner object is read under a key from UserProfile.lookup. The description found
 * under a Profile key is shown with showMessageDialog2, or a fallback string from
 * UserProfile.lookup when it is empty. A network failure shows a short toast instead, and both
 * failure paths dismiss the fragment's spinner.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.Models.UserProfile;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApiCallback2 implements Callback<String> {
    final DetailFragment host;

    ApiCallback2(DetailFragment fragment) {
        host = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is kept on the fragment before the handler runs, so other fragment code can
            // read the same value afterwards.
            host.imageUrl = response.body();
            host.handleRecordResponse(host.imageUrl);

        } else {
            ResponseBody errorBody = response.errorBody();
            String errorMsg;
            try {
                assert errorBody != null;

                errorMsg = response.errorBody().string();
                JSONObject jsonErrorObj = new JSONObject(errorMsg);
                String endPoint = UserProfile.lookup("");
                // getJSONObject throws JSONException when the key is missing or does not hold an
                // object, which sends control to the catch below.
                jsonErrorObj = jsonErrorObj.getJSONObject(endPoint);
                String appKey = Profile.lookup("");
                // optString returns an empty string instead of throwing when the key is absent, so
                // the fallback branch covers that case.
                String errorDescription = jsonErrorObj.optString(appKey);
                if (!errorDescription.isEmpty()) {
                    host.showMessageDialog2(errorDescription);
                } else {
                    String url = UserProfile.lookup("");
                    host.showMessageDialog2(url);
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
                host.dismissSpinner();
            }
            // The spinner is dismissed here after every error response, whether or not the error
            // body could be parsed.
            host.dismissSpinner();
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        String retry = Profile.lookup("");
        Toast.makeText(host.activity, retry, Toast.LENGTH_SHORT).show();
        host.dismissSpinner();
    }
}
