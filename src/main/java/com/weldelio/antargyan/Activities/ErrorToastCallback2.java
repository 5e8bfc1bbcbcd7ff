/*
 * Retrofit callback for a MainActivity request that reacts visibly only to transport failures,
 * with a localized toast. For HTTP replies it reads the status code and either the body or the
 * error body, and logs any exception thrown while reading the error body.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorToastCallback2 implements Callback<String> {


    // Outer activity instance
    final MainActivity activity;

    ErrorToastCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {




        // isSuccessful() covers HTTP 2xx codes only.
        if (response.isSuccessful()) {
            String rawResponseText = response.body();
            int responseCode = response.code();


        } else {
            ResponseBody responseBody = response.errorBody();

            try {
                assert responseBody != null;
                int responseCode = response.code();
                // OkHttp's string() consumes the error body and closes it; an IOException here
                // reaches the catch below.
                String rawErrorText = responseBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
