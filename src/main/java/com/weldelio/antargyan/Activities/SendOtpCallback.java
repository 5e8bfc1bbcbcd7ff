package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Handles the "send OTP" response: opens the OTP entry dialog when the code was sent
class SendOtpCallback implements Callback<String> {
    final SignInActivityNopCommerceOTP otpActivity;

    SendOtpCallback(SignInActivityNopCommerceOTP activity) {
        otpActivity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                assert body != null;
                JSONObject jsonObject = new JSONObject(body);
                if (jsonObject.optBoolean(StringDecoder.decode(""))) {
                    otpActivity.showOtpDialog();
                } else {
                    otpActivity.otpErrorCount++;
                    String message = jsonObject.optString(StringDecoder.decode(""));
                    if (!message.isEmpty()) {
                        otpActivity.showBlockingDialog(message);
                    }
                    resetForm();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                resetForm();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String error = errorBody.string();
                if (!error.isEmpty()) {
                    otpActivity.showBlockingDialog(error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            resetForm();
        }
        otpActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(otpActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        otpActivity.progressBar.setVisibility(View.INVISIBLE);
        resetForm();
    }

    private void resetForm() {
        otpActivity.signInButton.setVisibility(View.VISIBLE);
        otpActivity.signUpLink.setVisibility(View.VISIBLE);
        otpActivity.loginTitleView.setVisibility(View.GONE);
    }
}
