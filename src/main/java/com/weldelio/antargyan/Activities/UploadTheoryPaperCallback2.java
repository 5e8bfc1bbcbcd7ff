/*
 * Handles the Retrofit result of the theory paper upload. Success passes the raw body to
 * onUploadSuccess. An error reply is parsed as JSON to extract a server message for
 * showErrorMessage, falling back to a generic resource string. A network failure shows a toast.
 * Every path ends with the progress bar hidden.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.MessageKeyStrings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.shared.response.ResponseStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadTheoryPaperCallback2 implements Callback<String> {
    final Upload_TheoryPaper activity;
    private static final boolean assertionsOff = true;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            this.activity.onUploadSuccess(body);
        } else {
            ResponseBody errorResponse = response.errorBody();
            try {
                if (!assertionsOff && errorResponse == null) {
                    throw new AssertionError();
                } else {
                    String errorText = errorResponse.string();
                    JSONObject jsonObject = new JSONObject(errorText);
                    // getJSONObject throws if the outer key is missing, which skips any message.
                    // optString returns "" for a missing message key, which selects the generic
                    // text below.
                    String messageString = jsonObject.getJSONObject(ResponseStrings.decode("")).optString(MessageKeyStrings.decode(""));
                    if (!messageString.isEmpty())
                        this.activity.showErrorMessage(messageString);
                    else
                        this.activity.showErrorMessage(this.activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException ioe) {
                // An error body that cannot be read or is not valid JSON lands here, so the user
                // gets no error message, only the hidden progress bar.
                ioe.printStackTrace();
            }
        }
        // Runs after both branches, so the bar is hidden whether the upload succeeded or not.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }


    UploadTheoryPaperCallback2(Upload_TheoryPaper uploadTheoryPaper) {
        this.activity = uploadTheoryPaper;
    }
}
