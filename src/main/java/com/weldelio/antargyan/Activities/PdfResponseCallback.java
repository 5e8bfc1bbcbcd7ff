/*
 * Retrofit callback for DisplayPDF's request. A successful body is handed to submitQuery. An error
 * body is parsed as JSON to show its message in an error dialog. A transport failure shows a short
 * generic error toast. The response code is recorded on the activity in both response branches.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PdfResponseCallback implements Callback<String> {

    private static final boolean assertionsDisabled = true;
    final DisplayPDF pdfActivity;

    PdfResponseCallback(DisplayPDF pdfActivity) {
        this.pdfActivity = pdfActivity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        Toast.makeText(this.pdfActivity.getApplicationContext(), this.pdfActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            // The code is set before submitQuery runs, so the activity already holds it during
            // that call.
            this.pdfActivity.responseCode = response.code();
            this.pdfActivity.submitQuery(body);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }

                this.pdfActivity.responseCode = response.code();
                JSONObject json = new JSONObject(errorBody.string());
                // getJSONObject throws when the nested error object is absent, ending in the
                // catch. optString returns an empty string when only the message field is missing.
                String message = json.getJSONObject(UserAccount.getErrorObjectKey("")).optString(RootUtil.getErrorMessageKey(""));
                // An empty message is replaced by the generic service-error string.
                if (!message.isEmpty()) {
                    this.pdfActivity.showErrorDialog(message);
                } else {
                    this.pdfActivity.showErrorDialog(this.pdfActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException ex) {
                // An unreadable or non-JSON error body is only printed, so the user sees no dialog
                // in that case.
                ex.printStackTrace();
            }

        }
    }

}
