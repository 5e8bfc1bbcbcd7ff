/*
 * Retrofit callback for a string response, holding the AntMedia live player activity whose
 * repository it acts on. For a non-success status it reads the error body, parses it as JSON and
 * returns. For a success it parses the body and clears the repository table when an integer field
 * in it is non-zero. I/O and parse errors are printed and otherwise ignored, and transport
 * failures do nothing.
 */
package com.weldelio.antargyan.VOD;

import com.weldelio.antargyan.Models.ErrorStrings;
import com.weldelio.antargyan.Network.ResponseKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AntMediaResponseCallback implements Callback<String> {
    final AntMediaLiveVideoPlayerActivity activity;

    AntMediaResponseCallback(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // isSuccessful covers 2xx codes; for any other code the payload sits in errorBody rather
        // than body.
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;

                // string() consumes the body stream, so it can be read only once.
                String errorResponse = errorBody.string();

                JSONObject errorObject = new JSONObject(errorResponse);
                JSONObject errorData = errorObject.getJSONObject(ErrorStrings.lookupString(""));
                String message = errorData.optString(ResponseKeys.lookupString(""));
                return;
            } catch (IOException | JSONException exception) {
                exception.printStackTrace();
            }

        } else {
            try {
                String responseBody = response.body();
                assert responseBody != null;
                JSONObject responseObject = new JSONObject(responseBody);
                // optInt returns 0 when the key is missing or not numeric, so an absent field
                // leaves the table alone; only a non-zero value clears it.
                int error = responseObject.optInt(ResponseKeys.lookupString(""));
                if (error != 0) {
                    activity.repository.clearTable();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}
