/*
 * Retrofit callback for a report request from the audio player screen. A successful response
 * stores its HTTP code in bufferState and passes the body to handleReport; an error response also
 * stores the code, then reads the error body as JSON and shows its nested message, or a generic
 * service error when that message is empty.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.Models.SearchFilter;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReportCallback implements Callback<String> {
        final NewRioActivity_Audio audioActivity;

        ReportCallback(NewRioActivity_Audio audioActivity) {
            this.audioActivity = audioActivity;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {

                String body = response.body();
                audioActivity.bufferState = response.code();
                audioActivity.handleReport(body);


            } else {
                ResponseBody errorBody = response.errorBody();
                try {
                    assert errorBody != null;
                    audioActivity.bufferState = response.code();
                    // string() reads the whole error body and closes it, so the body can be
                    // consumed only once.
                    String err = errorBody.string();
                    JSONObject jsonObject = new JSONObject(err);
                    // getJSONObject throws JSONException when the error key is missing or is not
                    // an object; that case is only printed, so no dialog appears.
                    JSONObject error = jsonObject.getJSONObject(SearchFilter.errorKey(""));
                    // optString returns "" when the message field is absent, which leads to the
                    // generic error text below.
                    String message = error.optString(KeyStrings.messageKey(""));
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
            // onFailure runs for transport problems such as no connection, not for HTTP error
            // codes, so bufferState keeps its previous value here.
            Toast.makeText(audioActivity.getApplicationContext(), audioActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();

        }
    }
