/*
 * Retrofit callback for a string request made by the local PDF screen. A successful response
 * stores its status code and passes the body to handleServerResponse. An unsuccessful one stores
 * the code, parses the error body as JSON and shows either the message found in it or a generic
 * service error. A network failure only shows a short toast.
 */
package com.weldelio.antargyan.OfflinePlayer;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.Common.Config.ConfigStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PdfResponseCallback2 implements Callback<String> {
    final DisplayPDF_Local activity;

    PdfResponseCallback2(DisplayPDF_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Passed on as is, including a null body.
            String responseData = response.body();
            activity.responseCode = response.code();
            activity.handleServerResponse(responseData);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                activity.responseCode = response.code();
                // string() reads the error body; an IOException here or malformed JSON below goes
                // to the catch, and no dialog is shown.
                String errorJson = errorBody.string();
                JSONObject jObjError = new JSONObject(errorJson);
                // Reads a nested object, then one string field from it; optString gives an empty
                // string when the field is absent, while a missing outer object throws
                // JSONException.
                String msg = jObjError.getJSONObject(Quota.keyName("")).optString(ConfigStrings.lookup(""));

                // An empty message falls back to the localized generic service error.
                if (!msg.isEmpty()) {
                    activity.showErrorDialog(msg);
                } else {
                    activity.showErrorDialog(activity.localizedResources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Handle failure
        Toast.makeText(activity.getApplicationContext(),
                activity.localizedResources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
