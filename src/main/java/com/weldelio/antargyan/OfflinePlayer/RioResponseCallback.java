/*
 * Retrofit callback for the local video activity's string request. A successful call saves the
 * status in responseCode and passes the body to handleResponse. An error response saves the code,
 * parses the error body as JSON and shows the server's message, or a generic service error,
 * through showMessageDialog. A call that fails outright only shows a brief toast.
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

class RioResponseCallback implements Callback<String> {
    /**
     * Always true, so the null assertion on the error body never fires.
     */
    private static final boolean assertionsOff;
    final NewRioActivity_Local owner;

    static {
        assertionsOff = true;
    }

    RioResponseCallback(NewRioActivity_Local activity) {
        owner = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String message = response.body();
            // The status is saved first so that handleResponse can rely on responseCode.
            owner.responseCode = response.code();
            owner.handleResponse(message);

        } else {
            ResponseBody serverResponse = response.errorBody();
            try {
                if (!assertionsOff && serverResponse == null) {
                    throw new AssertionError();
                }
                owner.responseCode = response.code();
                // The body can be read only once, because string() consumes it.
                String responseBody = serverResponse.string();
                JSONObject erroObject = new JSONObject(responseBody);
                // Finds the inner object under a key that decodeKey returns. A missing key causes
                // a JSONException that is printed and not shown to the user.
                JSONObject responseObject = erroObject.getJSONObject(com.weldelio.antargyan.Models.BookInfo.decodeKey(""));
                String errorMessage = responseObject.optString(com.weldelio.antargyan.Models.Preferences.decodeKey(""));
                // An absent message gives an empty string from optString, and the code then falls
                // back to the generic service error text.
                if (!errorMessage.isEmpty()) {
                    owner.showMessageDialog(errorMessage);
                    return;
                }
                owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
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
