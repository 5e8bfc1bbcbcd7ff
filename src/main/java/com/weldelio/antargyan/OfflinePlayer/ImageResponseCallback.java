/*
 * Retrofit callback for the local image viewer's string request. On success, httpStatus is set and
 * the body goes to handleQueryResponse. On an HTTP error, the JSON error body is searched for a
 * server message, which showErrorDialog displays, or a generic service error is shown when none is
 * found. A network or conversion failure only shows a short toast.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.widget.Toast;

import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImageResponseCallback implements Callback<String> {
    /**
     * This flag is always true here, so the null guard on the error body is skipped.
     */
    private static final boolean assertionsOff;
    final DisplayImage_Local owner;

    static {
        assertionsOff = true;
    }

    ImageResponseCallback(DisplayImage_Local local) {
        owner = local;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String message = response.body();
            // httpStatus is set before handleQueryResponse is called, so that method sees this
            // response's code.
            owner.httpStatus = response.code();
            owner.handleQueryResponse(message);

        } else {
            ResponseBody serverResponse = response.errorBody();
            try {
                if (!assertionsOff && serverResponse == null) {
                    throw new AssertionError();
                }
                owner.httpStatus = response.code();
                // Reading the body with string() consumes it, so it cannot be read a second time.
                String responseBody = serverResponse.string();
                JSONObject erroObject = new JSONObject(responseBody);
                // The nested object is found under a key returned by decodeKey. If the key is
                // absent, a JSONException is thrown and only printed, and the user sees nothing.
                JSONObject responseObject = erroObject.getJSONObject(com.weldelio.antargyan.Models.Metrics.decodeKey(""));
                String errorMessage = responseObject.optString(com.weldelio.antargyan.Models.UserAccount.decodeKey(""));
                // A missing or blank message field gives an empty string, and the code falls back
                // to the localized service error below.
                if (!errorMessage.isEmpty()) {
                    owner.showErrorDialog(errorMessage);
                    return;
                }
                owner.showErrorDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.getApplicationContext()
                , owner.resources.getString(R.string.MainActivity_An_Error_Occurred)
                , Toast.LENGTH_SHORT).show();
    }
}
