/*
 * Retrofit callback for a fragment's request. A successful body goes to handleDeregisterResponse2.
 * A failed response is read as a JSON error body, and the nested error object's message is shown
 * in the fragment's message dialog, or a fixed text if that message is empty; the spinner is then
 * dismissed. A network failure shows a short toast and dismisses the spinner. The success path
 * does not dismiss the spinner here.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Activities.RootUtil;
import com.weldelio.antargyan.Models.ServiceMessage;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FinishingResponseCallback implements Callback<String> {
    final DetailFragment fragment;

    FinishingResponseCallback(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String registerResponse = response.body();

            this.fragment.handleDeregisterResponse2(registerResponse);
        } else {
            ResponseBody errorResponse = response.errorBody();

            try {
                assert errorResponse != null;

                String error = errorResponse.string();
                JSONObject responseObj = new JSONObject(error);
                // A missing error object or a non-JSON body throws. In that case no dialog
                // appears, and the catch dismisses the spinner before the call after it does the
                // same.
                JSONObject errorObj = responseObj.getJSONObject(RootUtil.decryptString(""));
                String message = errorObj.optString(ServiceMessage.decryptString(""));
                if (!message.isEmpty()) {
                    this.fragment.showMessageDialog2(message);
                } else {
                    this.fragment.showMessageDialog2(RootUtil.decryptString(""));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
                this.fragment.dismissSpinner();
            }


            this.fragment.dismissSpinner();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The toast text comes from a decryptString call rather than from string resources.
        Toast.makeText(this.fragment.activity, ServiceMessage.decryptString(""), Toast.LENGTH_SHORT).show();
        this.fragment.dismissSpinner();
    }
}
