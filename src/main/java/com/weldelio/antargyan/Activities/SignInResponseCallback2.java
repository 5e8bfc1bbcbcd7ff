/*
 * Retrofit callback for a sign-in request. A success body goes straight to parseAccountList. For
 * an error response, a message is read from a nested object in the JSON body and shown through
 * showServerError, with a fixed fallback. Both password fields are then cleared, the login button
 * and email view reappear and the login title is hidden. A network failure does the same reset
 * without a message, and both callbacks hide the progress bar.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.SignInData;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.PdfCreatorUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SignInResponseCallback2 implements Callback<String> {
    final SignInActivity activity;

    SignInResponseCallback2(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call,
                           Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            activity.parseAccountList(body);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorResponse = errorBody.string();
                JSONObject errorObject = new JSONObject(errorResponse);
                // A missing key throws JSONException, which is printed, so no message is shown;
                // the form below is still reset because those lines sit outside the try.
                JSONObject jsonObject = errorObject
                        .getJSONObject(SignInData.decode(""));
                String errorMessage = jsonObject
                        .optString(PdfCreatorUtil.decode(""));
                if (!errorMessage.isEmpty()) {
                    activity.showServerError(errorMessage);
                } else {
                    activity.showServerError(SignInData.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            activity.passwordInput.setText("");
            activity.confirmPasswordField.setText("");
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.emailTextView.setVisibility(View.VISIBLE);
            activity.loginTitle.setVisibility(View.GONE);
        }
        // On success the fields and buttons are left as they are; only the progress bar is hidden.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.passwordInput.setText("");
        activity.confirmPasswordField.setText("");
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.emailTextView.setVisibility(View.VISIBLE);
        activity.loginTitle.setVisibility(View.GONE);
    }
}
