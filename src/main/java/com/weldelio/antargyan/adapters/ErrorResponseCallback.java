/*
 * Retrofit callback for a fragment's upload request. A successful body goes to the fragment's
 * upload handler, and an unsuccessful one becomes a message dialog. Error bodies are parsed as
 * JSON with a nested error object. If that object's message field is non-empty it is shown as is;
 * otherwise a generic service-error string is shown. A network failure shows a short toast
 * instead. The fragment's static progress bar is hidden after every outcome, and the fragment's
 * dialog is closed on both failure paths.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.MessageInfo;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.ui.UiStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorResponseCallback implements Callback<String> {
    final DetailFragment fragment;



    ErrorResponseCallback(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (this.fragment.dialog != null && this.fragment.dialog.isShowing()) {
            this.fragment.dialog.dismiss();
        }
        Toast.makeText(this.fragment.activity, this.fragment.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT).show();
        // The progress bar is a static field on DetailFragment, so it is reached through the class
        // rather than through this fragment.
        DetailFragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            //Response from service
            final String uploadResponse = response.body();
            this.fragment.handleUploadResponse(uploadResponse);
        } else {
            ResponseBody errorResponse = response.errorBody();
            try {
                assert errorResponse != null;
                // string() reads the whole error body at once, so it is read here exactly once and
                // then parsed.
                String error = errorResponse.string();
                JSONObject responseObj = new JSONObject(error);
                // getJSONObject throws if the nested object is absent, and the body is not valid
                // JSON also throws. In either case no message dialog appears and only the stack
                // trace is printed.
                JSONObject errorObj = responseObj.getJSONObject(UiStrings.decryptString(""));
                String message = errorObj.optString(MessageInfo.decryptString(""));
                // optString returns an empty string for a missing field, which is why emptiness
                // alone selects the generic fallback text.
                if (!message.isEmpty()) {
                    this.fragment.showMessageDialog2(message);
                } else {
                    this.fragment.showMessageDialog2(this.fragment.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            if (this.fragment.dialog != null && this.fragment.dialog.isShowing()) {
                this.fragment.dialog.dismiss();
            }
        }
        // This sits outside the if, so the progress bar is also hidden after a successful
        // response.
        DetailFragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
