/*
 * Retrofit callback for a WebActivity request: a successful body is parsed as JSON with parse
 * errors printed, and an HTTP error body is read; neither result changes the activity.
 */
package com.weldelio.antargyan.Activities;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WebActivityCallback implements Callback<String> {
    final WebActivity activity;

    WebActivityCallback(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                assert response.body() != null;
                new JSONObject(response.body());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorResponse = response.errorBody();
            try {
                assert errorResponse != null;
                errorResponse.string();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Network or conversion failures arrive here and are ignored.
     */
    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
    }
}
