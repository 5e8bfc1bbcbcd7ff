/*
 * Retrofit callback for a theory-paper upload that passes a 2xx reply to the uploader's
 * handleSingleUploadResponse. For an error reply, the body is parsed as JSON and the message
 * inside a nested object is shown. When that message is empty, the MainActivity_Error_In_Service
 * string resource is shown instead. Transport failures show a localized toast, and both callback
 * methods end by hiding the progress bar.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.FieldDecoder;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.PdfDecoder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadCallback implements Callback<String> {


    // Outer Activity reference
    final Upload_TheoryPaper uploader;

    UploadCallback(Upload_TheoryPaper uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            String serverResponse = response.body();
            uploader.handleSingleUploadResponse(serverResponse);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String rawJson = errorBody.string();
                JSONObject errorResponse = new JSONObject(rawJson);
                // A missing or non-object wrapper key throws JSONException, which skips the
                // message dialog.
                JSONObject errorJson = errorResponse.getJSONObject(PdfDecoder.lookup(""));
                // The default optString returns for a missing key is the empty string, so the
                // isEmpty check picks the resource fallback.
                String serverMessage = errorJson.optString(FieldDecoder.lookup("")); //if not available return a default value
                if (!serverMessage.isEmpty()) {
                    uploader.showMessageDialog(serverMessage);
                } else {
                    // The fallback comes from string resources, so it follows the device's locale.
                    uploader.showMessageDialog(uploader.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e1) {
                // A read or parse failure is logged and shows no dialog; the progress bar is still
                // hidden below.
                e1.printStackTrace();
            }
        }
        // Runs after either branch, so the bar is hidden for every HTTP status once the body has
        // been handled.
        uploader.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Both the toast text and the error-reply fallback come from the uploader's Resources
        // object.
        Toast.makeText(uploader, uploader.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        uploader.progressBar.setVisibility(View.INVISIBLE);
    }
}
