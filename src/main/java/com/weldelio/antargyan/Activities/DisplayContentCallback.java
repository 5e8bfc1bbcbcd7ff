/*
 * Retrofit callback that delivers a string response to DisplayHTMLContent. On success, it stores
 * the HTTP code and passes the body to displayContent. On an error status, it stores the code,
 * parses the error body as JSON, reads a message from a nested object and shows it in an alert.
 * When that message is empty, it shows the generic service-error string instead. A transport
 * failure shows a short toast.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.json.JsonKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayContentCallback implements Callback<String> {
    private static final boolean assertionsOff = true;
    final DisplayHTMLContent content;

    DisplayContentCallback(DisplayHTMLContent displayHTMLContent) {
        this.content = displayHTMLContent;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            // responseCode is stored on both the success path and the error path before any UI is
            // shown.
            this.content.responseCode = response.code();
            this.content.displayContent(body);
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            if (assertionsOff || errorBody != null) {
                this.content.responseCode = response.code();
                // optString returns an empty string when the key is absent, which leads to the
                // fallback text; a missing nested object or a body that is not JSON throws
                // JSONException, which is only printed, so no dialog appears.
                String errorMessage = new JSONObject(errorBody.string()).getJSONObject(MeetingStrings.decode("")).optString(JsonKeys.decode(""));
                if (!errorMessage.isEmpty()) {
                    this.content.showAlertDialog(errorMessage);
                } else {
                    this.content.showAlertDialog(this.content.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } else {
                throw new AssertionError();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // This path never sets responseCode, because no HTTP response arrived.
        Toast.makeText(this.content.getApplicationContext(), this.content.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
