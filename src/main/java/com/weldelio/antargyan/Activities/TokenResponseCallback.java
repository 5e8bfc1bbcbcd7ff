package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.StringDecoder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Handles the token response: saves the token, then fetches the user data
class TokenResponseCallback implements Callback<String> {
    final SignInActivity signInActivity;

    TokenResponseCallback(SignInActivity activity) {
        signInActivity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String tokenResponse = response.body();
            signInActivity.saveTokenResponse(tokenResponse);
            signInActivity.fetchUserData();
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            JSONObject jsonObject = new JSONObject(errorBody.string());
            String errorMessage = jsonObject.getJSONObject(StringDecoder.decode("")).optString(StringDecoder.decode(""));
            if (!errorMessage.isEmpty()) {
                signInActivity.showSimpleDialog(errorMessage);
            } else {
                signInActivity.showSimpleDialog(StringDecoder.decode(""));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        resetForm();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(signInActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        resetForm();
    }

    // Puts the login form back so the user can try again
    private void resetForm() {
        signInActivity.progressBar.setVisibility(View.INVISIBLE);
        signInActivity.passwordInput.setText("");
        signInActivity.confirmPasswordField.setText("");
        signInActivity.loginButton.setVisibility(View.VISIBLE);
        signInActivity.emailTextView.setVisibility(View.VISIBLE);
        signInActivity.loginTitle.setVisibility(View.GONE);
    }
}
