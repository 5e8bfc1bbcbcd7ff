package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.Models.SearchFilter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<String> {
    // Reference to the DetailFragment instance
    final DetailFragment host;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(host.activity, Answer.value(""), Toast.LENGTH_SHORT).show();
        host.dismissSpinner();
    }

    @Override
    public void onResponse(Call<String> response, Response<String> result) {
        // Check if the API call was successful
        if (result.isSuccessful()) {
            host.imageUrl = result.body();
            host.saveRecordFromJson(host.imageUrl);
        } else {
            try {
                // Get error body
                ResponseBody errorBody = result.errorBody();
                // Assert that errorBody is not null (for debugging purposes)
                assert errorBody != null;

                // Parse the error body into a JSON object
                JSONObject jsonError = new JSONObject(errorBody.string());
                // Extract attributes from JSON object
                JSONObject attributes = jsonError.getJSONObject(SearchFilter.value(""));

                // Extract error message from JSON object
                String errorMessage = attributes.optString(Answer.value(""));
                if (!errorMessage.isEmpty()) {
                    host.showMessageDialog2(errorMessage);
                } else {
                    host.showMessageDialog2(SearchFilter.value(""));
                }
            } catch (IOException | JSONException e) {
                // Print exception stack trace if an exception occurs
                e.printStackTrace();
                host.dismissSpinner();
            }

            host.dismissSpinner();
        }
    }

    /**
     * Constructor for the ResponseCallback class.
     * @param fragment The parent DetailFragment instance.
     */
    ResponseCallback(DetailFragment fragment) {
        this.host = fragment;
    }
}
