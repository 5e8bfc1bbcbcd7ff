/*
 * Retrofit callback for a SerialKeySheet request tied to an index captured at construction. A
 * successful body is passed with that index to handleSerialResponse. An error body is parsed as
 * JSON, a nested object under one key is read, and a message field in it is shown via
 * showMessageDialog, with a fallback string when the field is empty; a failed call shows a Toast.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Activities.AppPaths;
import com.weldelio.antargyan.ZoomRio.ZoomRioKeys.ZoomResponseKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexedResponseCallback implements Callback<String> {
    final SerialKeySheet screen;
    final int index;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String recordSerial = response.body();
            // The index is passed back unchanged alongside the body.
            screen.handleSerialResponse(recordSerial, index);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                // Parse the error message from the JSON
                JSONObject errorJson = new JSONObject(errorMessage);
                // getJSONObject throws JSONException if the key is absent or not an object, so
                // such a body shows no dialog and the exception is only printed.
                JSONObject errorObject = errorJson.getJSONObject(ZoomResponseKeys.lookupString(""));
                // optString returns an empty string instead of throwing when the field is missing,
                // which sends that case to the fallback message.
                String message = errorObject.optString(AppPaths.lookupString(""));
                // Show the server's error message, or a fallback one if it is empty
                if (!message.isEmpty()) {
                    screen.showMessageDialog(message);
                }else {
                    screen.showMessageDialog(ZoomResponseKeys.lookupString(""));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(screen.hostActivity, AppPaths.lookupString(""), Toast.LENGTH_SHORT).show();
    }

    IndexedResponseCallback(SerialKeySheet screen, int index) {
        this.screen = screen;
        this.index = index;
    }
}
