/*
 * Retrofit callback for a string-bodied request from the audio activity. Both success and error
 * statuses first copy the HTTP code into the activity's bufferState. A success body then goes to
 * handleResponse. An error body is parsed as JSON, and a message field is read from a nested
 * object and shown in a message dialog, falling back to a generic service-error string. A network
 * failure only shows a short toast.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.ModuleDownload.DownloadItem;
import com.weldelio.antargyan.Models.AudioData;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AudioResponseCallback implements Callback<String> {
    final NewRioActivity_Audio audio;

    AudioResponseCallback(NewRioActivity_Audio audio) {
        this.audio = audio;
    }

    @Override
    public void onResponse(Call<String> call,
                           Response<String> response) {
        if (response.isSuccessful()) {
            String user = response.body();
            // bufferState is assigned before handleResponse runs, so it already holds this
            // response's code during that call.
            audio.bufferState = response.code();
            audio.handleResponse(user);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                audio.bufferState = response.code();
                String errorResponse = errorBody.string();
                JSONObject errorObject = new JSONObject(errorResponse);
                // getJSONObject throws JSONException when the nested key is absent; the catch
                // below then only prints it and no dialog appears.
                JSONObject jsonObject = errorObject
                        .getJSONObject(AudioData.decode(""));
                String errorMessage = jsonObject
                        .optString(DownloadItem.decode(""));
                // optString returns an empty string when the field is absent, which selects the
                // generic service-error message.
                if (!errorMessage.isEmpty()) {
                    audio.showMessageDialog(errorMessage);

                } else {
                    audio.showMessageDialog(audio.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(audio.getApplicationContext(), audio.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
