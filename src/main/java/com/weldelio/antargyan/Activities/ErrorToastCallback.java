/*
 * Retrofit callback for MainActivity that reads a reply's status and body without changing the
 * activity, and shows a toast only when the call fails outright.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorToastCallback implements Callback<String> {
    private static final boolean assertionsOff;
    final MainActivity activity;

    // Always true, so the null check on the error body never throws.
    static {
        assertionsOff = true;
    }

    ErrorToastCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String answerString = response.body();
            response.code();
            return;
        }
        ResponseBody errorResponse = response.errorBody();
        try {
            if (assertionsOff || errorResponse != null) {
                response.code();
                errorResponse.string();
                return;
            }
            throw new AssertionError();
        } catch (Exception e) {
            // Reading the error body can throw IOException; it is only logged here.
            e.printStackTrace();
        }
    }

    public void onFailure(Call<String> call, Throwable throwable) {
        // The toast text comes from the activity's resources field, so that field must be set
        // before any request can fail.
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
