/*
 * Retrofit callback for the owner's request. A successful body goes to handleAddResponse, an error
 * response is parsed for a server message shown through showMessage, and a transport failure shows
 * a short toast. Both response branches store the HTTP status in the owner's responseCode2 before
 * calling the owner.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AudioRequestCallback implements Callback<String> {

    final NewRioActivity_Audio_Local owner;

    AudioRequestCallback(NewRioActivity_Audio_Local owner) {
        this.owner = owner;
    }

    // Handle NewRio API responses
    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String responseData = response.body();
            // Stored first so handleAddResponse can read the status of the response it is
            // handling.
            owner.responseCode2 = response.code();
            owner.handleAddResponse(responseData);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;

            try {
                owner.responseCode2 = response.code();
                // The error body can be read only once. A read failure or a missing nested object
                // lands in the catch, which prints the trace and shows nothing.
                String errorResponse = errorBody.string();

                JSONObject errorTop = new JSONObject(errorResponse);
                JSONObject errorData = errorTop.getJSONObject(Preferences.decode(""));
                // optString gives an empty string for an absent key, which selects the generic
                // service-error text below.
                String msg = errorData.optString(Quota.decode(""));

                if (!msg.isEmpty()) {
                    owner.showMessage(msg);
                }
                else {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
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
