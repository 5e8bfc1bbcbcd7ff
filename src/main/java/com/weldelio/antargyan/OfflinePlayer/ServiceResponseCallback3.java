/*
 * Retrofit callback for a service call made by the audio activity. A successful response stores
 * the HTTP code and passes the body to handleResponse. An error response stores the code, parses
 * the error body as JSON and shows a nested message field, or a generic service-error string when
 * that field is empty. A call failure only shows a short toast.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.widget.Toast;

import com.weldelio.antargyan.Activities.RootUtil;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback3 implements Callback<String> {
    private static final boolean assertionsOff;
    final NewRioActivity_Audio_Local activity;

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            this.activity.responseCode = response.code();
            this.activity.handleResponse(body);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                // assertionsOff is set true in the static block, so this check never throws.
                if (!assertionsOff && errorBody == null) {
                    throw new AssertionError();
                }

                this.activity.responseCode = response.code();
                String text = errorBody.string();
                JSONObject root = new JSONObject(text);
                // optString gives an empty string when the inner key is absent, which leads to the
                // generic message; a missing outer object makes getJSONObject throw JSONException,
                // which is only logged.
                text = root.getJSONObject(RootUtil.readText("")).optString(RioLiveSettings.readText(""));
                if (!text.isEmpty()) {
                    this.activity.showMessage(text);
                } else {
                    this.activity.showMessage(this.activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    ServiceResponseCallback3(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    static {
        assertionsOff = true;
    }
}
