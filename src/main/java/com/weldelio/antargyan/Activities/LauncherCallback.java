/*
 * Callback for a fire-and-forget string request from the launcher. Success and HTTP error replies
 * are both read and then discarded, and only a transport failure reaches the user, as a short
 * toast.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LauncherCallback implements Callback<String> {
    LauncherCallback(LauncherActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Not interested in the response
            String responseText = response.body();
            int code = response.code();
        } else  {
            // Not interested in the response
            ResponseBody errorBody = response.errorBody();
            // Reading the error body consumes it. Any exception here, including one raised by a
            // null body, is printed and ignored.
            try {
                assert errorBody != null;
                response.code();
                String errorText = errorBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The toast text comes from the activity's resources, so it follows the device locale.
        Toast.makeText(mActivity,
                mActivity.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT).show();
    }

    final LauncherActivity mActivity;
}
