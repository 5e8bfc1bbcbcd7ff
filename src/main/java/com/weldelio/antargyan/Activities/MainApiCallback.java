/*
 * Retrofit callback for a MainActivity request tied to its pendingItems list. On success it reads
 * a status field from the JSON body and clears the pending list when that status is non-zero. On
 * an HTTP error it shows the error body with the status code, and on transport failure it
 * dismisses progressDialog3. uploadPendingItems is called after success, HTTP error and failure
 * alike, but not when reading or parsing the body throws first.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.OvanMediaEngineOnline.EngineText;
import com.weldelio.antargyan.ZoomRio.core.extra.ExtraText;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainApiCallback implements Callback<String> {

    final MainActivity owner;

    MainApiCallback(MainActivity activity) {
        owner = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String finalResponse = response.body();
                assert finalResponse != null;
                JSONObject jsonResponse = new JSONObject(finalResponse);
                // optInt yields 0 when the field is missing or not numeric; for example, status 1
                // clears pendingItems, while 0 or an absent field leaves it untouched.
                int outStatus = jsonResponse.optInt(EngineText.decode(""));
                if (outStatus != 0) {
                    owner.pendingItems.clear();
                }
                // Called after the status check whether or not the list was cleared.
                owner.uploadPendingItems();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        else {
            ResponseBody errorBody = response.errorBody();
            String errorString;
            assert errorBody != null;
            try {
                errorString = errorBody.string();
                int errorCode = response.code();
                owner.uploadPendingItems();
                // The message joins the raw error body, a decoded separator and the HTTP code; for
                // example, a 500 response gives the body text, then the separator, then 500.
                owner.showCommonMessage(errorString + ExtraText.decode("") + errorCode);
                if (owner.progressDialog3.isShowing()) {
                    owner.progressDialog3.dismiss();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (owner.progressDialog3.isShowing()) {
                    owner.progressDialog3.dismiss();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (owner.progressDialog3.isShowing()) {
            owner.progressDialog3.dismiss();
        }
        owner.uploadPendingItems();
    }
}
