/*
 * Retrofit callback on the theory paper upload screen. A successful body is passed to
 * handleFinalUploadResponse. An error response is parsed as JSON, and a message from a nested
 * object is shown in a dialog, or a generic service-error string when that message is empty. A
 * failure shows a short toast, and the progress bar is hidden in every case.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.RequestConfig;
import com.weldelio.antargyan.Network.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadTheoryPaperResponseCallback implements Callback<String> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    final    Upload_TheoryPaper owner;

    UploadTheoryPaperResponseCallback(Upload_TheoryPaper owner) {
        this.owner = owner;
    }

    @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                final String responseString = response.body();
                owner.handleFinalUploadResponse(responseString);
            } else {
                final ResponseBody errorResponse = response.errorBody();
                String errorString = null;
                try {
                    if (!assertionsOff && errorResponse == null) {
                        throw new AssertionError();
                    }
                    errorString = errorResponse.string();
                    final JSONObject jsonObj = new JSONObject(errorString);
                    // getJSONObject throws if the nested object is missing, while optString gives
                    // an empty string for a missing field, which selects the fallback message
                    // below.
                    final String message = jsonObj.getJSONObject(Constants.decodeKey("")).optString(RequestConfig.decodeKey(""));
                    if (!message.isEmpty()) {
                        owner.showMessageDialog(message);
                    } else {
                        owner.showMessageDialog(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
            owner.progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFailure(final Call<String> call, final Throwable t) {
            // Retrofit calls onFailure for transport errors and for exceptions thrown while
            // converting the response.
            Toast.makeText(owner, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
            owner.progressBar.setVisibility(View.INVISIBLE);
        }
    }
