/*
 * Retrofit callback for MainActivity. On success, it parses the body as JSON, clears dataStore
 * when a numeric flag is non-zero, and then calls uploadRecords. On an error status, it reads the
 * error body and code, calls uploadRecords, and then passes the body joined with the code to
 * showCommonMessage. A transport failure only calls uploadRecords.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.Models.RequestConfig;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainRequestCallback implements Callback<String> {
    private static final boolean assertionsOff;
    final MainActivity activity;

    static {
        assertionsOff = true;
    }

    MainRequestCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                if (!assertionsOff && body == null) {
                    throw new AssertionError();
                } else if (new JSONObject(body).optInt(Answer2.decode("")) != 0) {
                    this.activity.dataStore.clear();
                }
                // If the body fails to parse, the exception jumps past this call.
                this.activity.uploadRecords();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }
                String string = errorBody.string();
                int code = response.code();
                // The upload starts before the message is shown; an IOException while reading the
                // error body skips both.
                this.activity.uploadRecords();
                this.activity.showCommonMessage(string + RequestConfig.decode("") + code);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.activity.uploadRecords();
    }
}
