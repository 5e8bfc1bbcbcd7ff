/*
 * Handles the Retrofit reply for MainActivity's profile request. A successful body goes to
 * onProfileResponse; an HTTP error hides the progress bar, reads the JSON error body and shows its
 * nested message or a localized service error in an info dialog. A network failure shows a
 * localized toast and hides the progress bar.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.PlaybackState;
import com.weldelio.antargyan.Network.StreamUtils;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainServiceCallback implements Callback<String> {

    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String json = response.body();
            // The progress bar is not hidden on this path here; onProfileResponse receives the raw
            // JSON string.
            activity.onProfileResponse(json);
        } else {
            activity.progressBar.setVisibility(View.INVISIBLE);
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorMessage);
                // getJSONObject throws when the key is missing, which is caught below and only
                // logged, so the user then sees no dialog.
                JSONObject errorJson = jsonObject.getJSONObject(StreamUtils.lookup(""));
                String message = errorJson.optString(PlaybackState.lookup(""));
                if (!message.isEmpty()) {
                    activity.showInfoDialog(message);
                } else {
                    // Used when the error object has no message text, so the dialog is never
                    // blank.
                    activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity,
                activity.resources.getString(R.string.MainActivity_An_Error_Occurred), 0).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    MainServiceCallback(MainActivity activity2) {
        activity = activity2;
    }
}
