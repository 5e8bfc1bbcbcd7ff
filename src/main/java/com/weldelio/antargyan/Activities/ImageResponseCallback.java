/*
 * Retrofit callback for DisplayImage's request. A successful body goes to handleResponse. An error
 * body is parsed as JSON to find a message for a dialog. A transport failure shows a short generic
 * error toast. The HTTP status is stored on the activity in both response branches.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImageResponseCallback implements Callback<String> {

    private static final boolean assertionsDisabled = true;
    final DisplayImage imageActivity;

    ImageResponseCallback(DisplayImage imageActivity) {
        this.imageActivity = imageActivity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        Toast.makeText(this.imageActivity.getApplicationContext(), this.imageActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            // The status is stored before handleResponse runs, so it is already current during
            // that call.
            this.imageActivity.httpStatus = response.code();
            this.imageActivity.handleResponse(body);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }

                this.imageActivity.httpStatus = response.code();
                JSONObject json = new JSONObject(errorBody.string());
                // getJSONObject throws when the nested error object is missing, which lands in the
                // catch. optString instead returns an empty string when only the message field is
                // absent.
                String message = json.getJSONObject(Answer2.getErrorObjectKey("")).optString(Settings2.getErrorMessageKey(""));
                // An empty message falls back to the generic service-error string.
                if (!message.isEmpty()) {
                    this.imageActivity.showMessageDialog(message);
                } else {
                    this.imageActivity.showMessageDialog(this.imageActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException ex) {
                // If the body cannot be read or is not JSON, the exception is only printed and no
                // dialog is shown.
                ex.printStackTrace();
            }

        }
    }

}
