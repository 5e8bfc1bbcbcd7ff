/*
 * Retrofit callback for the OTP sign-in request. A successful JSON reply with its flag set records
 * an error count, stores a returned string in preferences and moves on to the verified step. Other
 * outcomes show the reply or error text in a blocking dialog where there is text. They also
 * restore the sign-in button and sign-up link and hide the login title. The progress bar is hidden
 * on every path.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.Models.Settings2;

class OtpSignInCallback implements Callback<String> {
    final SignInActivityNopCommerceOTP otpActivity;

    OtpSignInCallback(SignInActivityNopCommerceOTP activity) {
        otpActivity = activity;
    }

    @Override
    public void onResponse(Call<String> unusedCall, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String str = response.body();
                JSONObject  jsonObject = new JSONObject(str);
                if (jsonObject.optBoolean(AppPaths.decode(""))) {
                    otpActivity.otpErrorCount = jsonObject.optInt(Settings2.decode(""));
                    // str is reused: from here on it holds this field's value instead of the raw
                    // body, and that value is what gets stored.
                    str = jsonObject.optString(AppPaths.decode(""));
                    otpActivity.editor.putString(Settings2.decode(""), str);
                    otpActivity.editor.apply();
                    otpActivity.onOtpVerified();
                } else {
                    // In this branch str still holds the raw response body, so the whole JSON
                    // reply is shown as the message.
                    if (!str.isEmpty()) {
                        otpActivity.showBlockingDialog(str);
                    }
                    otpActivity.signInButton.setVisibility(View.VISIBLE);
                    otpActivity.signUpLink.setVisibility(View.VISIBLE);
                    otpActivity.loginTitleView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                otpActivity.signInButton.setVisibility(View.VISIBLE);
                otpActivity.signUpLink.setVisibility(View.VISIBLE);
                otpActivity.loginTitleView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorText = responseBody.string();
                if (!errorText.isEmpty()) {
                    otpActivity.showBlockingDialog(errorText);
                }
            } catch (Exception e2) {
                otpActivity.signInButton.setVisibility(View.VISIBLE);
                otpActivity.signUpLink.setVisibility(View.VISIBLE);
                otpActivity.loginTitleView.setVisibility(View.GONE);
                e2.printStackTrace();
            }
            // These also run after the catch, so on the exception path the same visibility changes
            // are applied twice with the same result.
            otpActivity.signInButton.setVisibility(View.VISIBLE);
            otpActivity.signUpLink.setVisibility(View.VISIBLE);
            otpActivity.loginTitleView.setVisibility(View.GONE);
        }
        otpActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> unusedCall, Throwable unusedT) {
        Toast.makeText(otpActivity, AppPaths.decode(""), Toast.LENGTH_SHORT).show();
        otpActivity.progressBar.setVisibility(View.INVISIBLE);
        otpActivity.signInButton.setVisibility(View.VISIBLE);
        otpActivity.signUpLink.setVisibility(View.VISIBLE);
        otpActivity.loginTitleView.setVisibility(View.GONE);
    }
}
