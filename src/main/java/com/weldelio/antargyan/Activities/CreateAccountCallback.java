/*
 * Receives the result of the account-creation request. On success, a decoded message goes to the
 * activity's registration handler. On an error response, a message is read from a nested object in
 * the error body and shown in a dialog, or a decoded default is shown if that field is empty. A
 * network failure shows a toast. The progress bar is hidden in every case, and the submit button
 * is shown again after a failure or an error.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.LabelDecoder;
import com.weldelio.antargyan.TheoryPapers.Utils.UtilStringDecoder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateAccountCallback implements Callback<String> {
    final CreateAccountActivity activity;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.activity, LabelDecoder.decode(""), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
        this.activity.submitButton.setVisibility(View.VISIBLE);
    }

    CreateAccountCallback(CreateAccountActivity createAccountActivity) {
        this.activity = createAccountActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String message = LabelDecoder.decode("");
            this.activity.onRegistrationSuccess(message);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorJson = errorBody.string();
                // optString returns an empty string when the inner key is absent, so the next
                // check falls back to the default message. A missing outer object throws
                // JSONException instead, and no dialog is shown.
                String errorMessage = new JSONObject(errorJson).getJSONObject(UtilStringDecoder.decode("")).optString(LabelDecoder.decode(""));
                if (errorMessage.isEmpty()) {
                    this.activity.showErrorDialog(UtilStringDecoder.decode(""));
                } else {
                    this.activity.showErrorDialog(errorMessage);
                }
            } catch (IOException | JSONException e) {
                this.activity.submitButton.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
            this.activity.submitButton.setVisibility(View.VISIBLE);
        }
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
