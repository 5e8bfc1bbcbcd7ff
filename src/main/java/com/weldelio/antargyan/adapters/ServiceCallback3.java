/*
 * Retrofit callback for a SerialKeySheet request, and a successful String body goes to
 * handleResponseBody. An error body is parsed as JSON: an object under a Record key holds a
 * message under a PrefKeys key, which is shown via showMessageDialog, or the sheet's
 * error-in-service string if that message is empty. A call that fails outright shows a short Toast
 * with the generic error string instead of a dialog.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.ZoomRio.ZoomRioKeys.Prefs.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceCallback3 implements Callback<String> {
    final SerialKeySheet screen;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            screen.handleResponseBody(responseBody);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();

                // Parse the error message from the JSON
                JSONObject errorJson = new JSONObject(errorMessage);
                // Throws JSONException if the body is not JSON or lacks this object; the exception
                // is printed and no dialog appears.
                JSONObject errorObject = errorJson.getJSONObject(Record.lookupString(""));
                String message = errorObject.optString(PrefKeys.lookupString(""));
                // Show the server's error message, or a generic one if it is empty
                if (!message.isEmpty()) {
                    screen.showMessageDialog(message);
                } else {
                    // An empty or absent message field falls back to this localized resource
                    // string.
                    screen.showMessageDialog(screen.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When no response arrives, a short Toast is used instead of a dialog.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(screen.hostActivity, screen.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    ServiceCallback3(SerialKeySheet screen) {
        this.screen = screen;
    }
}
