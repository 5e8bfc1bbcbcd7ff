/*
 * Retrofit callback for a string request made from MainActivity. On a successful response it reads
 * the body and status code and returns; on an error response it reads the code and the error body,
 * printing any exception. Only onFailure changes the screen, with a short toast.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivitySerialCallback implements Callback<String> {
    final MainActivity mainActivity;

    MainActivitySerialCallback(MainActivity mainActivityRef) {
        this.mainActivity = mainActivityRef;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            int code = response.code();
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            int code2 = response.code();
            // string() reads the whole error body and closes it; an IOException from the read
            // lands in the catch.
            errorBody.string();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Retrofit calls this when the request fails or the response cannot be processed; the text
        // comes from the activity's string resources.
        Toast.makeText(this.mainActivity, this.mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
