/*
 * Handles the Retrofit reply for the content list screen. A successful string body goes to
 * parseContentJson; an HTTP error body is parsed as JSON and its nested message, or a fallback
 * text, shown with showAlert. A network failure shows a short toast. The progress bar is hidden
 * once the response or failure has been handled.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.Record;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewContentListCallback implements Callback<String> {

    final NewContentListActivity activity;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity,
                Record.lookup(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String json = response.body();
            activity.parseContentJson(json);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorMessage);
                // A missing key here or an unparsable body throws JSONException, which is caught
                // and logged without an alert.
                JSONObject errorJson = jsonObject.getJSONObject(KeyStrings.lookup(""));
                String message = errorJson.optString(Record.lookup(""));
                if (!message.isEmpty()) {
                    activity.showAlert(message);
                } else {
                    // Fallback text for an error object whose message is empty or absent.
                    activity.showAlert(KeyStrings.lookup(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after both the success and the error branch, including when parsing failed and was
        // caught.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    NewContentListCallback(NewContentListActivity activity2) {
        activity = activity2;
    }
}
