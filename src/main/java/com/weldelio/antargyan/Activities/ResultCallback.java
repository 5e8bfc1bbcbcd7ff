/*
 * Handles the reply to a string request tied to one record index. A successful body becomes the
 * activity's deviceId and is saved with that index through saveRecord. An HTTP error body is
 * parsed as JSON, its nested message object is read, and the message, or a fallback text when it
 * is empty, appears in an info dialog. A transport failure shows a short toast, and both
 * unsuccessful paths hide progress.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultCallback implements Callback<String> {
    ResultCallback(MainActivity activity, int index) {
        mActivity = activity;
        mIndex = index;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            mActivity.deviceId = response.body();
            mActivity.saveRecord(mActivity.deviceId, mIndex);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String jsonErrorString = errorBody.string();
                JSONObject jsonError = new JSONObject(jsonErrorString);
                JSONObject errorJson = jsonError.getJSONObject(PrefKeys.lookup(""));
                // optString returns an empty string rather than null when the key is missing,
                // which is why the emptiness check selects the fallback.
                String strError = errorJson.optString(PrefKeys.lookup(""));
                if (!strError.isEmpty()) {
                    mActivity.showInfoDialog(strError);
                } else {
                    mActivity.showInfoDialog(PrefKeys.lookup(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                mActivity.dismissProgress();
            }
            mActivity.dismissProgress();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        String errorString = PrefKeys.lookup("");
        Toast.makeText(mActivity, errorString, Toast.LENGTH_SHORT).show();
        mActivity.dismissProgress();
    }

    final MainActivity mActivity;
    final int mIndex;
}
