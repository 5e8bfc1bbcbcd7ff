/*
 * Handles a string reply whose successful body is handed to parseItems. For an HTTP error the body
 * is read and parsed down to its nested message, but nothing is shown to the user, and a transport
 * failure is ignored entirely.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.Models.KeyStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SuccessOnlyCallback implements Callback<String> {
    SuccessOnlyCallback(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            assert responseBody != null;
            // parseItems receives the raw body text, and this is the only path that changes
            // activity state.
            mActivity.parseItems(responseBody);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                JSONObject json = new JSONObject(errorString);
                // A missing key or malformed JSON ends in a printed JSONException.
                JSONObject jsonError = json.getJSONObject(KeyStrings.lookup(""));
                String strError = jsonError.optString(Answer2.lookup(""));
                strError.isEmpty();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }

    final MainActivity mActivity;
}
