/*
 * Retrofit callback that returns a string response to ContentListActivity1. A successful body goes
 * to handleDeregisterResponse. An error body is parsed as JSON to pull a message for
 * showMessageDialog, and a transport failure shows a short toast. Both callbacks hide the
 * activity's progress bar as their last step, whatever the outcome.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.CommonKeys;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.crypto.AesStringCipher;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentLoadCallback implements Callback<String> {
    final ContentListActivity1 activity;

    ContentLoadCallback(ContentListActivity1 activity2) {
        activity = activity2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String result = response.body();
            activity.handleDeregisterResponse(result);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // errorBody.string() reads and consumes the one-shot body stream. A read
                // IOException, or a JSONException from a malformed body, is printed and no dialog
                // appears.
                String errorDetails = errorBody.string();
                JSONObject jObjError = new JSONObject(errorDetails);
                // getJSONObject throws when the nested object is missing, which skips the dialog.
                // optString instead returns an empty string when the inner field is absent.
                JSONObject userNumber = jObjError.getJSONObject(CommonKeys.lookupKey(""));
                String strData = userNumber.optString(AesStringCipher.lookup(""));

                // An empty message falls back to the generic service-error string from resources.
                if (!strData.isEmpty()) {
                    activity.showMessageDialog(strData);
                } else {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // This runs after both branches, including after a caught parse error, so the bar is
        // hidden for success and error responses alike.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        //if loading failed
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
