/*
 * Retrofit callback for a launcher request. On success it reads the body and the status code; on
 * an HTTP error it reads the status code and the error body text, and any exception during that
 * read is printed. Only a transport failure reaches the user, as a short toast with the generic
 * error string.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LauncherResponseCallback implements Callback<String> {

    private static final boolean assertionsDisabled = true;
    final LauncherActivity owner;
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseBody;
        if (response.isSuccessful()) {
            responseBody = response.body();
            int responseCode = response.code();
        } else {
            ResponseBody responseError = response.errorBody();
            try {
                if (assertionsDisabled || responseError != null) {
                    int responseCode = response.code();
                    // string() reads the whole error body and can throw IOException, which the
                    // catch below prints.
                    String errorBody = responseError.string();
                } else {
                    throw new AssertionError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Retrofit calls this when no HTTP response was obtained or it could not be converted, not
        // for error status codes.
        Toast.makeText(owner, owner.resources.getString(R.string.MainActivity_An_Error_Occurred),Toast.LENGTH_SHORT).show();
    }

    LauncherResponseCallback(LauncherActivity owner)
    {
        this.owner = owner;
    }
}
