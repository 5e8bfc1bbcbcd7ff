/*
 * Passes the result of a Retrofit call that returns a String back to MainActivity. A successful
 * body goes to onServerResponse. An error response has its body parsed as JSON for a nested
 * message, which is shown in an info dialog, with a generic error string as the fallback. A
 * transport failure shows a toast instead. Only the error and failure paths dismiss
 * progressDialog2, while progressBar2 is hidden on every path.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.AppConstants;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApiResponseCallback implements Callback<String> {
    /**
     * Set to true in the static block, so the AssertionError guard below is never taken.
     */
    private static final boolean assertionsOff;
    final MainActivity activity;

    static {
        assertionsOff = true;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            activity.onServerResponse(responseBody);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                String errorMessage;
                if (!assertionsOff && responseBody == null) {
                    throw new AssertionError();
                }
                // The error body is read once as a string, because an OkHttp response body can
                // only be consumed one time.
                errorMessage = responseBody.string();

                // getJSONObject throws JSONException when the outer key is missing, which goes to
                // the catch below and shows no dialog. optString returns an empty string for a
                // missing inner key, which selects the generic message.
                String errorMessageObj = new JSONObject(errorMessage)
                        .getJSONObject(AppConstants.decodeText(""))
                        .optString(DataKeys.decodeText(""));
                if (!errorMessageObj.isEmpty()) {
                    activity.showInfoDialog(errorMessageObj);
                } else {
                    activity.showInfoDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
            // The null and isShowing checks let this run whether or not the dialog was created or
            // is still visible.
            if (activity.progressDialog2 != null && activity.progressDialog2.isShowing()) {
                activity.progressDialog2.dismiss();
            }
        }
        // Reached for both successful and error responses.
        activity.progressBar2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.progressDialog2 != null && activity.progressDialog2.isShowing()) {
            activity.progressDialog2.dismiss();
        }
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.progressBar2.setVisibility(View.INVISIBLE);
    }

    ApiResponseCallback(MainActivity activity) {
        this.activity = activity;
    }
}
