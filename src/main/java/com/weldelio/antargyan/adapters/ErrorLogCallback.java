/*
 * Retrofit callback for a String request made from a SerialKeySheet; when the call fails outright
 * it shows a short Toast with the sheet's generic error string.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorLogCallback implements Callback<String> {
    final SerialKeySheet screen;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseBody;
        if (response.isSuccessful()) {
            responseBody = response.body();
            int statusCode = response.code();

        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                int statusCode = response.code();
                // errorBody.string() reads the body once, and a read failure is caught and printed
                // here.
                String errorMessage = errorBody.string();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Retrofit calls this when no response was obtained, such as a network error or an exception
     * while processing the response; the text comes from screen.resources and the Toast uses
     * screen.hostActivity.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(screen.hostActivity, screen.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    ErrorLogCallback(SerialKeySheet screen) {
        this.screen = screen;
    }
}
