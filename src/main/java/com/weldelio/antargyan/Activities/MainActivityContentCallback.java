/*
 * Retrofit callback for a MainActivity content request: a successful string body goes to
 * loadItems, an HTTP error body is read and its text ignored, and a transport failure shows a
 * short toast.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.ResumeContent;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityContentCallback implements Callback<String> {
    final MainActivity activity;

    MainActivityContentCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String jsonstr = response.body();
                assert jsonstr != null;
                this.activity.loadItems(jsonstr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The error body's text is read but not used, so an HTTP error status produces no
            // visible message.
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                errorBody.string();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Retrofit calls this on network or conversion failure, not on HTTP error codes, which arrive
     * in onResponse.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.activity, ResumeContent.decode(""), Toast.LENGTH_SHORT).show();
    }
}
