/*
 * Retrofit callback that returns a server reply to MainActivity.handleResponse together with the
 * DataModel and request id fixed at construction. For a non-2xx reply, the error body is parsed as
 * JSON, and the message in a nested object is shown in an info dialog, with a fixed text used when
 * that message is empty. Transport failures only dismiss the progress indicator and show no
 * message.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.Models.DataModel;
import com.weldelio.antargyan.Models.TextDecoder;
import com.weldelio.antargyan.Models.ValueDecoder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ModelResponseCallback implements Callback<String> {


    // Outer activity reference
    final MainActivity activity;

    // The model being handled
    final DataModel model;

    // Request id handed back to the activity together with the response
    final int requestId;

    // Constructor
    ModelResponseCallback(MainActivity activity, DataModel model, int requestId) {
        this.activity = activity;
        this.model = model;
        this.requestId = requestId;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // No toast or dialog appears here, unlike the error-reply branch; the only visible effect
        // is that the progress indicator disappears.
        activity.dismissProgress();

    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String serverResponse = response.body();
            // This callback leaves the progress indicator alone on success, and control passes to
            // handleResponse with the body, model and id.
            activity.handleResponse(serverResponse, model, requestId);

        } else {
            ResponseBody responseBody = response.errorBody();

            try {
                assert responseBody != null;
                String serverResponse = responseBody.string();

                JSONObject stuff = new JSONObject(serverResponse);
                // A missing or non-object wrapper key throws JSONException, which skips the dialog
                // and goes to the catch.
                JSONObject stuff2 = stuff.getJSONObject(TextDecoder.lookup(""));
                // The default that optString returns for a missing key is the empty string, so the
                // isEmpty check selects the fixed fallback message.
                String serverMessage = stuff2.optString(ValueDecoder.lookup("")); //if not available return a default value
                if (!serverMessage.isEmpty()) {
                    activity.showInfoDialog(serverMessage);
                } else {
                    activity.showInfoDialog(TextDecoder.lookup(""));
                }


            } catch (IOException | JSONException e1) {
                // Read or parse errors dismiss the indicator here and again after the catch.
                e1.printStackTrace();
                activity.dismissProgress();

            }
            activity.dismissProgress();
        }

    }
}
