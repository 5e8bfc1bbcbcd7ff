package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Answer of the server to a query sent (or updated) from the text viewer.
class QuerySubmitCallback implements Callback<String> {
    final DisplayTextDocuments activity;

    QuerySubmitCallback(DisplayTextDocuments activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            activity.postStatus = response.code();
            activity.handleQueryResponse(response.body());
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            activity.postStatus = response.code();
            if (errorBody == null) {
                activity.showMessageDialog(activity.mRes.getString(R.string.MainActivity_Error_In_Service));
                return;
            }
            String message = new JSONObject(errorBody.string()).getJSONObject(BookInfo.decode("")).optString(BookInfo.decode(""));
            if (!message.isEmpty()) {
                activity.showMessageDialog(message);
            } else {
                activity.showMessageDialog(activity.mRes.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), activity.mRes.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
