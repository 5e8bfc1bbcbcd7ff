/*
 * Handles the Retrofit reply for the theory paper upload screen. A successful string body goes to
 * handleRecordLookup; an HTTP error body is read as JSON and its nested message shown with
 * showMessageDialog, falling back to a localized service error when the message is empty. A
 * network failure shows a short localized toast. The progress bar is hidden after the response or
 * failure is handled.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.PrefKeys2;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TheoryPaperUploadCallback implements Callback<String> {

    final Upload_TheoryPaper paper;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String json = response.body();
            // The raw body string is passed on unparsed; handleRecordLookup decides how to read
            // it.
            paper.handleRecordLookup(json);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorMessage);
                // Throws JSONException when the key is absent; that is caught below and only
                // logged, so no dialog appears.
                JSONObject errorJson = jsonObject.getJSONObject(AnimationUtils.lookup(""));
                String message = errorJson.optString(PrefKeys2.lookup(""));
                if (!message.isEmpty()) {
                    paper.showMessageDialog(message);
                } else {
                    paper.showMessageDialog(paper.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached after success and after either error outcome, so the spinner never stays visible
        // once a response arrives.
        paper.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Uses the same localized error text as the main screen's failure path.
        Toast.makeText(paper,
                paper.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        paper.progressBar.setVisibility(View.INVISIBLE);
    }

    TheoryPaperUploadCallback(Upload_TheoryPaper paper2) {
        paper = paper2;
    }
}
