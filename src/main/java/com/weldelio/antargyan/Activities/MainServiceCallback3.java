/*
 * Reacts to a Retrofit call made by MainActivity and ignores any successful body. Only an HTTP
 * error is read: its JSON body supplies a message for showInfoDialog, with a service-error string
 * as the fallback. Success, HTTP error and transport failure all end by hiding progressBar2 and
 * calling postDelayedCheck, so that step runs whatever the outcome.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.StreamHolder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainServiceCallback3 implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final MainActivity owner;

    MainServiceCallback3(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                String errorText = errorBody.string();
                // optString returns an empty string when the field is absent, which picks the
                // fallback text. A missing nested object throws JSONException, and then no dialog
                // is shown.
                String errorMessage = new JSONObject(errorText).getJSONObject(StreamHolder.decode("")).optString(TaskRecord.decode(""));
                if (!errorMessage.isEmpty()) {
                    this.owner.showInfoDialog(errorMessage);
                } else {
                    this.owner.showInfoDialog(this.owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        this.owner.progressBar2.setVisibility(View.INVISIBLE);
        // Placed outside the error branch so a successful response reaches it too.
        this.owner.postDelayedCheck();
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.owner, this.owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        this.owner.progressBar2.setVisibility(View.INVISIBLE);
        this.owner.postDelayedCheck();
    }
}
