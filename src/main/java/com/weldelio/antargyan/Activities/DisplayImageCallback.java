/*
 * Receives the String result of a Retrofit call for DisplayImage. On any HTTP response, the status
 * code is stored in the owner's httpStatus. A successful body then goes to handleQueryResponse. An
 * error body is parsed as JSON for a message shown through showMessageDialog, with a service-error
 * string as the fallback. A transport failure only shows a short toast and leaves httpStatus
 * unchanged.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder;
import com.weldelio.antargyan.ZoomRio.ui.UiHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayImageCallback implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final DisplayImage owner;

    DisplayImageCallback(DisplayImage displayImage) {
        this.owner = displayImage;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String jsonData = response.body();
            // The status is set before the handler is called, so handleQueryResponse already sees
            // the new code.
            this.owner.httpStatus = response.code();
            this.owner.handleQueryResponse(jsonData);
            return;
        }
        ResponseBody erBody = response.errorBody();
        try {
            if (!assertionsDisabled && erBody == null) {
                throw new AssertionError();
            }
            this.owner.httpStatus = response.code();
            String errorText = erBody.string();
            String receivedResponse = new JSONObject(errorText).getJSONObject(CollageBuilder.decode("")).optString(UiHelper.decode(""));
            if (!receivedResponse.isEmpty()) {
                this.owner.showMessageDialog(receivedResponse);
            } else {
                this.owner.showMessageDialog(this.owner.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (IOException | JSONException t) {
            // A body that is not JSON, or that lacks the nested object, ends here and no dialog is
            // shown.
            t.printStackTrace();
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.owner.getApplicationContext(), this.owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
