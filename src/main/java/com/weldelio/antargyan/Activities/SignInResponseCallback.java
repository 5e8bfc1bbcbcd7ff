/*
 * Retrofit callback for a sign-in request. A successful response only reads the body and hides the
 * progress bar. An error response shows the server's nested error message, or a fallback string,
 * and then resets the form. A network failure hides the progress bar and resets the form with no
 * message. The reset clears both password fields, shows the login button and email text again, and
 * hides the login title.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.KeyCodec;
import com.weldelio.antargyan.Models.NameCodec;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInResponseCallback implements Callback<String> {
    final SignInActivity signInActivity;

    SignInResponseCallback(SignInActivity signInActivityRef) {
        this.signInActivity = signInActivityRef;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorBodyStr = errorBody.string();
                // The outer key must name a JSON object, or JSONException skips any message; an
                // absent inner key makes optString return an empty string, which selects the
                // fallback.
                String errMsg = new JSONObject(errorBodyStr).getJSONObject(KeyCodec.decodeString("")).optString(NameCodec.decodeString(""));
                if (!errMsg.isEmpty()) {
                    this.signInActivity.showErrorMessage(errMsg);
                } else {
                    // The fallback text is a decoded string rather than a string resource.
                    this.signInActivity.showErrorMessage(KeyCodec.decodeString(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Reset the form so the user can try again
            this.signInActivity.passwordInput.setText("");
            // The reset sits after the try/catch, so it runs even when the error body cannot be
            // read or parsed.
            this.signInActivity.confirmPasswordField.setText("");
            this.signInActivity.loginButton.setVisibility(View.VISIBLE);
            this.signInActivity.emailTextView.setVisibility(View.VISIBLE);
            this.signInActivity.loginTitle.setVisibility(View.GONE);
        }
        // Runs after both branches of onResponse, so the spinner stops on success and on error.
        this.signInActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The same reset as the error path, but no message is shown to the user.
        this.signInActivity.progressBar.setVisibility(View.INVISIBLE);
        this.signInActivity.passwordInput.setText("");
        this.signInActivity.confirmPasswordField.setText("");
        this.signInActivity.loginButton.setVisibility(View.VISIBLE);
        this.signInActivity.emailTextView.setVisibility(View.VISIBLE);
        this.signInActivity.loginTitle.setVisibility(View.GONE);
    }
}
