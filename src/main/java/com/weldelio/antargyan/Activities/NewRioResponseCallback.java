/*
 * Retrofit callback for a NewRioActivity request. Each HTTP response stores its status code in
 * recordStatus2; a successful body goes to addTagRecord, while an error body is parsed as JSON and
 * a nested message is shown in a message dialog. Network failures only show a toast with the
 * generic error text.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.UiCodec;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewRioResponseCallback implements Callback<String> {
    final NewRioActivity rioActivity;

    NewRioResponseCallback(NewRioActivity newRioActivityRef) {
        this.rioActivity = newRioActivityRef;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            this.rioActivity.recordStatus2 = response.code();
            this.rioActivity.addTagRecord(body);
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            // The status is stored before the body is read, so recordStatus2 holds the error code
            // even when reading or parsing fails below.
            this.rioActivity.recordStatus2 = response.code();
            String errBody = errorBody.string();
            // Prefer the server's own error text, fall back to a generic message
            String errorMsg = new JSONObject(errBody).getJSONObject(RootUtil.decodeString("")).optString(UiCodec.decodeString(""));
            // optString gives an empty string when the inner key is missing, which selects the
            // fallback; a missing outer object throws JSONException instead, and then no dialog
            // appears.
            if (!errorMsg.isEmpty()) {
                this.rioActivity.showMessageDialog(errorMsg);
            } else {
                this.rioActivity.showMessageDialog(this.rioActivity.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The toast is built with the application context rather than with the activity itself.
        Toast.makeText(this.rioActivity.getApplicationContext(), this.rioActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
