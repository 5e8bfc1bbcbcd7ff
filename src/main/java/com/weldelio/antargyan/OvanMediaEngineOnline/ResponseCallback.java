/*
 * Retrofit callback whose results are read but never used. A successful body is parsed as JSON
 * only to check that it parses, an error body is read to text and then dropped, and network
 * failures are ignored.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<String> {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    ResponseCallback(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseBody = response.body();
                assert responseBody != null;

                // The parsed object is discarded; any parse failure ends in the catch block and is
                // only printed.
                new JSONObject(responseBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Handle the error here
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;

                errorBody.string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
