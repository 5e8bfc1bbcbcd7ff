/*
 * Delivers the String result of a Retrofit call to MainActivity, together with the ContentItem the
 * call was made for. On success, both go to handleContentResponse. On an HTTP error, the JSON
 * error body supplies a message for an info dialog, with a service-error string when the message
 * is empty, and the owner's progressDialog2 is closed. A transport failure closes that dialog and
 * shows a toast. Both callbacks hide progressBar2.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainRequestCallback2 implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final MainActivity activity;
    /**
     * Captured at construction so the response handler knows which item the reply belongs to.
     */
    final ContentItem contentItem;

    MainRequestCallback2(MainActivity mainActivity, ContentItem contentItem) {
        activity = mainActivity;
        this.contentItem = contentItem;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String jsonData = response.body();
            this.activity.handleContentResponse(jsonData, this.contentItem);
        } else {
            ResponseBody erBody = response.errorBody();
            try {
                if (!assertionsDisabled && erBody == null) {
                    throw new AssertionError();
                }
                String errorText = erBody.string();
                // A missing nested object or non-JSON text throws JSONException; the exception is
                // only printed, and no dialog appears.
                String errorMessage = new JSONObject(errorText).getJSONObject(ResumeContent.decode("")).optString(PrefKeys.decode(""));
                if (!errorMessage.isEmpty()) {
                    this.activity.showInfoDialog(errorMessage);
                } else {
                    this.activity.showInfoDialog(this.activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Only the error branch closes the dialog here. The null and isShowing checks let this
            // run when the dialog was never created or is already closed.
            if (this.activity.progressDialog2 != null && this.activity.progressDialog2.isShowing()) {
                this.activity.progressDialog2.dismiss();
            }
        }
        // Sits outside the if/else, so the bar is hidden after both success and HTTP error.
        this.activity.progressBar2.setVisibility(View.INVISIBLE);
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<String> call, Throwable t) {
        if (this.activity.progressDialog2 != null && this.activity.progressDialog2.isShowing()) {
            this.activity.progressDialog2.dismiss();
        }
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        this.activity.progressBar2.setVisibility(View.INVISIBLE);
    }
}
