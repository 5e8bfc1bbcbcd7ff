/*
 * Retrofit callback for renderTest. A successful response calls handleExamResult and returns
 * without touching progressDialog. An error status parses a message from a nested JSON object in
 * the error body and shows it, or shows the generic service-error string when the message is
 * empty, and then dismisses progressDialog if it is showing. A transport failure shows a short
 * error toast and dismisses the dialog in the same way.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RenderResponseCallback implements Callback<String> {
    private static final boolean assertionsOff;
    final renderTest renderer;

    static {
        assertionsOff = true;
    }

    RenderResponseCallback(renderTest rendertest) {
        this.renderer = rendertest;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            this.renderer.handleExamResult();
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            if (!assertionsOff && errorBody == null) {
                throw new AssertionError();
            }
            // A missing nested object or a body that is not JSON throws JSONException, which is
            // printed; the dismiss below still runs.
            String message = new JSONObject(errorBody.string()).getJSONObject(RawDataKeys.decode("")).optString(PrefKeys.decode(""));
            if (!message.isEmpty()) {
                this.renderer.showErrorMessage(message);
            } else {
                renderTest rendertest = this.renderer;
                rendertest.showErrorMessage(rendertest.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // The isShowing check means dismiss is called only on a dialog that is on screen.
        if (this.renderer.progressDialog.isShowing()) {
            this.renderer.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        renderTest rendertest = this.renderer;
        // The renderTest activity itself is the toast's context.
        Toast.makeText(rendertest, rendertest.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        if (this.renderer.progressDialog.isShowing()) {
            this.renderer.progressDialog.dismiss();
        }
    }
}
