/*
 * Handles the reply to an asynchronous string request made for one indexed record. On success the
 * body is stored as the activity's deviceId and passed with the index to processRecord. On an HTTP
 * error the error body is parsed as JSON, and its nested message, or a fallback text, is shown in
 * an info dialog. On a transport failure a short toast appears, and both unsuccessful paths hide
 * progress.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.AppStrings;
import com.weldelio.antargyan.Models.KeyStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexedResultCallback implements Callback<String> {
    IndexedResultCallback(MainActivity activity, int index) {
        mActivity = activity;
        // Index fixed at construction and passed unchanged to processRecord, so each callback
        // instance serves exactly one record.
        mIndex = index;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            mActivity.deviceId = response.body();
            mActivity.processRecord(mActivity.deviceId, mIndex);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String jsonErrorString = errorBody.string();
                JSONObject jsonError = new JSONObject(jsonErrorString);
                // getJSONObject throws JSONException when the nested object is absent, which sends
                // control to the catch.
                JSONObject errorJson = jsonError.getJSONObject(AppStrings.lookup(""));
                String strError = errorJson.optString(KeyStrings.lookup(""));
                if (!strError.isEmpty()) {
                    mActivity.showInfoDialog(strError);
                } else {
                    mActivity.showInfoDialog(AppStrings.lookup(""));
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
        String errorString = KeyStrings.lookup("");
        Toast.makeText(mActivity, errorString, Toast.LENGTH_SHORT).show();
        mActivity.dismissProgress();
    }

    final MainActivity mActivity;
    final int mIndex;
}
