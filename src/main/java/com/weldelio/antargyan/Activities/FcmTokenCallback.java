package com.weldelio.antargyan.Activities;

import android.content.Intent;
import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.StringDecoder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Handles the push-token registration after an OTP login, then opens the account page
class FcmTokenCallback implements Callback<String> {
    final SignInActivityNopCommerceOTP otpActivity;

    FcmTokenCallback(SignInActivityNopCommerceOTP activity) {
        otpActivity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            Toast.makeText(otpActivity.getApplicationContext(), otpActivity.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(otpActivity.getApplicationContext(), MyAccountPage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            otpActivity.startActivity(intent);
            otpActivity.finish();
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
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(otpActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
    }
}
