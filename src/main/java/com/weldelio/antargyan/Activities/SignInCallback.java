/*
 * Retrofit callback for the sign-in request. A successful body is handed to the activity to save.
 * An error status parses the error body as JSON and shows the nested message, or a default message
 * when that is empty. It then clears both password fields and restores the login controls.
 * Transport failures restore the controls and clear the fields without a message.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.Models.Answer;
import com.weldelio.antargyan.crypto.AesStringCipher;

class SignInCallback implements Callback<String> {
    final SignInActivity signInActivity;

    SignInCallback(SignInActivity activity) {
        signInActivity = activity;
    }

    @Override
    public void onResponse(Call<String> unusedCall, Response<String> response) {
        if (response.isSuccessful()) {
            String result = response.body();
            signInActivity.saveItemsList(result);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                JSONObject jsonObject =  new JSONObject(responseBody.string());
                // getJSONObject throws when the nested object is missing, unlike optString, so
                // such bodies skip the dialog and go to the catch.
                String errorMessage =  jsonObject.getJSONObject(Answer.decode("")).optString(AesStringCipher.decode(""));
                if (!errorMessage.isEmpty()) {
                    signInActivity.showServerError(errorMessage);
                } else {
                    signInActivity.showServerError(Answer.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Runs after a caught parse failure too, so the form is still reset after an error
            // status.
            signInActivity.passwordInput.setText("");
            signInActivity.confirmPasswordField.setText("");
            signInActivity.loginButton.setVisibility(View.VISIBLE);
            signInActivity.emailTextView.setVisibility(View.VISIBLE);
            signInActivity.loginTitle.setVisibility(View.GONE);
        }
        signInActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> unusedCall, Throwable unusedT) {
        signInActivity.progressBar.setVisibility(View.INVISIBLE);
        signInActivity.loginButton.setVisibility(View.VISIBLE);
        signInActivity.passwordInput.setText("");
        signInActivity.confirmPasswordField.setText("");
        signInActivity.emailTextView.setVisibility(View.VISIBLE);
        signInActivity.loginTitle.setVisibility(View.GONE);
    }
}
