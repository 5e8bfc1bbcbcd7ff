/*
 * Retrofit callback bound to one content item and its list position, so the result of a request
 * goes back to MainActivity together with the context it was made for. A successful body is passed
 * to handleResponse with that item and position. An HTTP error body is parsed as JSON, and the
 * message it contains, or a fixed fallback, is shown in an info dialog. The progress indicator is
 * dismissed on the error and failure paths.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Network.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NetworkResponseCallback implements Callback<String> {

    private static final boolean assertionsDisabled = true;
    final MainActivity activity;
    /**
     * Captured at construction so that handleResponse receives the item and position of the
     * request that produced this response.
     */
    final ContentItem item;
    final int position;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseBody;
        if (response.isSuccessful()) {
            responseBody = response.body();
            activity.handleResponse(responseBody, item, position);
        } else
        {
            ResponseBody errorBody = response.errorBody();
            try {
                if (assertionsDisabled || errorBody != null) {
                    String responseErrorBody = errorBody.string();
                    JSONObject errorObject = new JSONObject(responseErrorBody);
                    // getJSONObject throws JSONException when the nested object is missing, which
                    // goes to the catch below; optString returns an empty string when only the
                    // message key is missing.
                    String errorMessage = errorObject.getJSONObject(Constants.decode("")).optString(Answer.decode(""));
                    // An empty message falls back to a fixed decoded text, so the dialog is never
                    // shown blank.
                    if (!errorMessage.isEmpty()) {
                        activity.showInfoDialog(errorMessage);
                    } else {
                        activity.showInfoDialog(Constants.decode(""));
                    }

                } else {
                    throw new AssertionError();
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                activity.dismissProgress();
            }
            // Runs after the dialog is shown or after a caught parse error, so progress ends on
            // every HTTP error outcome.
            activity.dismissProgress();
        }
    }

    NetworkResponseCallback(MainActivity activity, ContentItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        // A transport failure only stops the progress indicator and shows no message.
        activity.dismissProgress();
    }
}
