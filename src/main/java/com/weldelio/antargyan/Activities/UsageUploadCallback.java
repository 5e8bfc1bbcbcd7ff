package com.weldelio.antargyan.Activities;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Usage records were sent during logout: go on with the task records
class UsageUploadCallback implements Callback<String> {
    final LauncherActivity launcherActivity;

    UsageUploadCallback(LauncherActivity launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            launcherActivity.syncTaskRecords();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                errorBody.string();
                response.code();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (launcherActivity.progressDialog != null && launcherActivity.progressDialog.isShowing()) {
                launcherActivity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (launcherActivity.progressDialog != null && launcherActivity.progressDialog.isShowing()) {
            launcherActivity.progressDialog.dismiss();
        }
    }
}
