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

// Handles the OTP verification of a new store account
class VerifyOtpResponseCallback implements Callback<String> {
    final NopCreateAccountActivity activity;

    VerifyOtpResponseCallback(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                assert body != null;
                JSONObject json = new JSONObject(body);
                if (json.optBoolean(StringDecoder.decode(""))) {
                    if (activity.otpScreenDialog != null && activity.otpScreenDialog.isShowing()) {
                        activity.otpScreenDialog.dismiss();
                    }
                    // The message dialog's OK button leads to the store sign-in screen
                    activity.showInfoDialog(json.optString(StringDecoder.decode("")));
                } else {
                    activity.showMessage(json.optString(StringDecoder.decode("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMsg = new JSONObject(errorBody.string()).getJSONObject(StringDecoder.decode("")).optString(StringDecoder.decode(""));
                if (!errorMsg.isEmpty()) {
                    activity.showMessage(errorMsg);
                } else {
                    activity.showMessage(StringDecoder.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
