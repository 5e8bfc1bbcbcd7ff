package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.StringDecoder;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The analytics details of the course were sent: go on with the product analytics
class BulkAnalyticsCallback implements Callback<String> {
    final SerialKeySheet screen;
    final DatabaseHelper databaseHelper;

    BulkAnalyticsCallback(SerialKeySheet screen, DatabaseHelper databaseHelper) {
        this.screen = screen;
        this.databaseHelper = databaseHelper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            screen.uploadProductRecords();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                int statusCode = response.code();
                screen.uploadProductRecords();
                screen.showMessageDialog(errorMessage + StringDecoder.decode("") + statusCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        screen.uploadProductRecords();
    }
}
