/*
 * Retrofit callback for a DetailFragment request about a ContentItem at an index. A successful
 * body goes with the item and index to loadItems. An error body is parsed as JSON for a nested
 * message shown via showMessageDialog2, with a fallback string when that field is empty. Error
 * responses and failed calls both dismiss the spinner, but the success path does not dismiss it
 * here.
 */
package com.weldelio.antargyan.adapters;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;

class ResultCallback implements Callback<String> {
    final DetailFragment fragment;
    final ContentItem item;
    final int index;

    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String responseBody = response.body();
            // The item and index captured at construction are passed back unchanged with the body.
            fragment.loadItems(responseBody,item,index);

        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                // Parse the error message from the JSON
                JSONObject errorJson = new JSONObject(errorMessage);
                // A missing key or a non-object value throws JSONException, caught below, so no
                // dialog is shown for that body.
                JSONObject errorObject = errorJson.getJSONObject(KeyStrings.lookupString(""));
                // optString yields an empty string when the field is absent, which selects the
                // fallback message.
                String message = errorObject.optString(UiStrings.lookupString(""));
                // Show the server's error message, or a fallback one if it is empty
                if (!message.isEmpty()) {
                    fragment.showMessageDialog2(message);
                }else {
                    fragment.showMessageDialog2(KeyStrings.lookupString(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                fragment.dismissSpinner();
            }
            // Reached after a dialog is shown or after a caught IOException or JSONException, so
            // those error responses all end with the spinner dismissed.
            fragment.dismissSpinner();
        }
    }

    /**
     * A failed call only dismisses the spinner and shows no message.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.dismissSpinner();
    }

    ResultCallback(DetailFragment fragment, ContentItem item, int index) {
        this.fragment = fragment;
        this.item = item;
        this.index = index;
    }
}
