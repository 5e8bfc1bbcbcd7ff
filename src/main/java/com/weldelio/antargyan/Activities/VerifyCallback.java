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

// Handles the SMS code check of the account page and hands the account state on
class VerifyCallback implements Callback<String> {
    final MyAccountPage page;

    VerifyCallback(MyAccountPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            page.handleAccountResponse(body);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                JSONObject errorObject = new JSONObject(errorBody.string());
                String message = errorObject.getJSONObject(StringDecoder.decode("")).optString(StringDecoder.decode(""));
                if (!message.isEmpty()) {
                    page.showMessageDialog(message);
                } else {
                    page.showMessageDialog(StringDecoder.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        page.spinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(page, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        page.spinner.setVisibility(View.INVISIBLE);
    }
}
