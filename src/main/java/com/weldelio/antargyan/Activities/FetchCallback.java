package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.KeyStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the list of theory exam attempts asked for by NewContentListActivity.fetchConfig().
 */
class FetchCallback implements Callback<String> {
    final NewContentListActivity activity;

    FetchCallback(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            if (body != null) {
                activity.fetchAttemptsFromJson(body);
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (errorBody != null) {
                    JSONObject error = new JSONObject(errorBody.string()).getJSONObject(KeyStrings.decode(""));
                    String message = error.optString(KeyStrings.decode(""));
                    activity.showAlert(message.isEmpty() ? KeyStrings.decode("") : message);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
