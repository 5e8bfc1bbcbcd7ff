/*
 * Retrofit callback for a main screen request that returns a string. On both success and error
 * statuses it reads the body and status code into locals that are not used further. Only a
 * transport failure gives the user feedback, a short toast.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback implements Callback<String> {
    final MainActivity mainActivity;

    MainActivityCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onResponse(Call<String> unusedCall, Response<String> response) {
        if (response.isSuccessful()) {
            String serialkey = response.body();
            int responseCode = response.code();
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                int responseCode2 = response.code();
                // Reading the error body consumes it; an exception, including a null body when
                // assertions are off, is caught and printed.
                String str = responseBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> unusedCall, Throwable unusedT) {
        Toast.makeText(mainActivity, mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
