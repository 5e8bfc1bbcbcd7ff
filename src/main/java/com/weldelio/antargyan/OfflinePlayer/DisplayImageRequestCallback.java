/*
 * Handles the image screen's HTTP result. Success passes the body to the owner's
 * handleQueryResponse. A non-success response becomes an error dialog with the server's message or
 * a generic service-error text, and a transport failure shows a short toast. Both response
 * branches store the status in the owner's httpStatus before calling the owner.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.widget.Toast;

import com.weldelio.antargyan.Models.MediaItem2;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the image screen's API request.
 */
class DisplayImageRequestCallback implements Callback<String> {

    final DisplayImage_Local owner;

    DisplayImageRequestCallback(DisplayImage_Local owner) {
        this.owner = owner;
    }

    // Handle displayimage API responses
    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String responseData = response.body();
            owner.httpStatus = response.code();
            owner.handleQueryResponse(responseData);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;

            try {
                owner.httpStatus = response.code();
                // The error body can be consumed only once. If reading or parsing fails, the catch
                // still shows the generic dialog, so every non-success response ends with a
                // dialog.
                String errorResponse = errorBody.string();

                JSONObject errorTop = new JSONObject(errorResponse);
                JSONObject errorData = errorTop.getJSONObject(Record.decode(""));
                // optString yields an empty string for a missing key, which routes to the generic
                // text below.
                String msg = errorData.optString(MediaItem2.decode(""));

                if (!msg.isEmpty()) {
                    owner.showErrorDialog(msg);
                }
                else {
                    owner.showErrorDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
                owner.showErrorDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        }
    }

    // Handle request failures
    @Override
    public void onFailure(Call<String> call, Throwable error) {
        String text = owner.resources.getString(R.string.MainActivity_An_Error_Occurred);
        Toast.makeText(owner.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
