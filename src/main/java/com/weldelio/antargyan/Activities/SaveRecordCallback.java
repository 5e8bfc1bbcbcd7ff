/*
 * Retrofit callback for saving a record from the audio player screen. A successful response stores
 * its HTTP code in responseCode and hands the body to saveRecord; an error response also stores
 * the code, then parses the error body as JSON and shows the nested message, falling back to a
 * generic service error when it is empty. A network failure only shows a short toast.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.util.DebugLabels;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SaveRecordCallback implements Callback<String> {
        final NewRioActivity_Audio audioActivity;

        SaveRecordCallback(NewRioActivity_Audio audioActivity) {
            this.audioActivity = audioActivity;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {

                String body = response.body();
                // The code is stored before saveRecord runs, so saveRecord can already read the
                // status of this response.
                audioActivity.responseCode = response.code();
                audioActivity.saveRecord(body);


            } else {
                ResponseBody errorBody = response.errorBody();
                try {
                    assert errorBody != null;
                    audioActivity.responseCode = response.code();
                    // string() consumes and closes the error body; a second read would fail.
                    String err = errorBody.string();
                    JSONObject jsonObject = new JSONObject(err);
                    // A missing or non-object error entry throws JSONException, which is printed,
                    // and then no dialog is shown.
                    JSONObject error = jsonObject.getJSONObject(DebugLabels.errorKey(""));
                    // optString gives "" for an absent message field, and an empty message selects
                    // the generic text below.
                    String message = error.optString(Preferences.messageKey(""));
                    if (!message.isEmpty()) {
                        audioActivity.showMessageDialog(message);
                    } else {
                        audioActivity.showMessageDialog(audioActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            // onFailure covers transport errors such as a lost connection; responseCode is not
            // updated on this path.
            Toast.makeText(audioActivity.getApplicationContext(), audioActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();

        }
    }
