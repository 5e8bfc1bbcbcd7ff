/*
 * A Retrofit callback for a string request made by the audio activity. On success it stores the
 * HTTP code and passes the body to handleResponse. On an error status it reads a message from a
 * nested field of the JSON error body. On a network failure it shows a generic toast.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.Models.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback implements Callback<String> {
    /**
     * Always true, so the null check on the error body never throws.
     */
    private static final boolean assertionsDisabled;

    final NewRioActivity_Audio_Local outer;

    static {
        assertionsDisabled = true;
    }

    ServiceResponseCallback(NewRioActivity_Audio_Local audioLocalVar) {
        this.outer = audioLocalVar;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Success means a 2xx status; the body goes to handleResponse as it is, even if it is
        // null.
        if (response.isSuccessful()) {
            String body = response.body();
            this.outer.responseCode = response.code();
            this.outer.handleResponse(body);
            return;
        }

        ResponseBody errorBody = response.errorBody();

        try {
            String errorBody1;
            if (!assertionsDisabled && errorBody == null) {
                throw new AssertionError();
            }

            // The code is stored before the body is parsed, so it is set even when parsing fails.
            this.outer.responseCode = response.code();
            errorBody1 = errorBody.string();

            final String errorString;
            // getJSONObject throws JSONException if the outer key is missing, and then no message
            // is shown. optString returns an empty string for a missing inner key, which leads to
            // the generic message.
            errorString = new JSONObject(errorBody1)
                    .getJSONObject(Booking.lookupText(""))
                    .optString(PrefKeys.lookupText(""));

            if (!errorString.isEmpty()) {
                this.outer.showMessage(errorString);
            } else {
                this.outer.showMessage(this.outer.resources.getString(R.string.MainActivity_Error_In_Service));
            }

        } catch (IOException | JSONException e) {
            // A body that is not JSON or cannot be read ends here silently, with no message for
            // the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        // Called for transport failures such as no connection, not for error statuses.
        Toast.makeText(this.outer.getApplicationContext(), this.outer.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
