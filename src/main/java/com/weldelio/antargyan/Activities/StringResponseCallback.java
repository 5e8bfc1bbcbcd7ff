/*
 * Retrofit callback that shows a 2xx reply in a MainActivity message dialog together with the tag
 * given at construction. Error replies are parsed as JSON, and the message from a nested object,
 * or a fixed text when that message is empty, is shown in an info dialog. onFailure shows a toast,
 * and both onFailure and onResponse end by making the progress bar INVISIBLE.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ValueDecoder;
import com.weldelio.antargyan.ZoomRio.common.internal.ZoomDecoder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StringResponseCallback implements Callback<String> {


    // Outer activity instance
    final MainActivity activity;

    // Tag passed back to the activity together with the response
    final String requestTag;

    // Constructor
    StringResponseCallback(MainActivity activity, String requestTag) {
        this.activity = activity;
        this.requestTag = requestTag;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String serverResponse = response.body();
            // The body and requestTag are handed to the dialog as received.
            activity.showMessageDialogWithTag(serverResponse, requestTag);
        } else {
            ResponseBody responseBody = response.errorBody();

            try {
                assert responseBody != null;
                String serverResponse = responseBody.string();

                JSONObject errorResponse = new JSONObject(serverResponse);
                // A missing or non-object wrapper key throws JSONException and skips to the catch,
                // so no dialog appears.
                JSONObject errorJson = errorResponse.getJSONObject(ValueDecoder.lookup(""));
                // For an absent key optString returns the empty string, which selects the fixed
                // text below.
                String serverMessage = errorJson.optString(ZoomDecoder.lookup("")); //if not available return a default value
                if (!serverMessage.isEmpty()) {
                    activity.showInfoDialog(serverMessage);
                } else {
                    activity.showInfoDialog(ValueDecoder.lookup(""));
                }

            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
        }
        // Runs after both branches, including after a logged read or parse error, so the bar is
        // hidden for any HTTP status.
        activity.progressBar.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The failure path shows its toast first and then hides the bar, as onResponse does.
        Toast.makeText(activity, ZoomDecoder.lookup(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
