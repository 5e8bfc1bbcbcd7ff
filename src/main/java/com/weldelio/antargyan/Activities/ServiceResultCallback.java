/*
 * Handles a service reply whose successful body is handed to verifyRecord for checking. An
 * unsuccessful reply has its error body read as JSON, and the message inside the nested error
 * object is shown in an info dialog, with a localized service-error string as the fallback when it
 * is empty. A network failure shows a short toast, and both callbacks hide progressBar2 as their
 * last step.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.m.JsonKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResultCallback implements Callback<String> {
    ServiceResultCallback(MainActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            mActivity.verifyRecord(responseBody);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                // Reading the body with string() consumes it, so it is parsed from this local
                // copy. Malformed JSON raises JSONException, which is printed and shows no dialog.
                JSONObject json = new JSONObject(errorString);
                JSONObject jsonError = json.getJSONObject(JsonKeys.lookup(""));
                String strError = jsonError.optString(UserAccount.lookup(""));
                if (!strError.isEmpty()) {
                    mActivity.showInfoDialog(strError);
                } else {
                    mActivity.showInfoDialog(mActivity.resources.getString(
                            R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // Outside the branches, so either kind of response clears the indicator.
        mActivity.progressBar2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(mActivity,
                mActivity.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT).show();
        mActivity.progressBar2.setVisibility(View.INVISIBLE);
    }

    final MainActivity mActivity;
}
