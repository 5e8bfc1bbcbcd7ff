package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.KeyStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the analytics-details upload made by NewContentListActivity.syncToServer(); a server
 * error is logged, the list goes on either way.
 */
class SyncResponseCallback implements Callback<String> {
    final NewContentListActivity activity;

    SyncResponseCallback(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                if (errorBody != null) {
                    String message = new JSONObject(errorBody.string()).getJSONObject(KeyStrings.decode("")).optString(KeyStrings.decode(""));
                    System.out.println(message);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
