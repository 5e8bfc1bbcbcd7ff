/*
 * Retrofit callback for a MainActivity request tagged with requestId. A successful body is kept in
 * the activity's deviceId field and passed with the id to processResponse. An error body is parsed
 * as JSON and its message shown. A transport failure toasts the string from
 * ItemDetails.getMessageKey and hides progress.
 */
package com.weldelio.antargyan.Activities;

import android.widget.Toast;

import com.weldelio.antargyan.Models.ItemDetails;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainResponseCallback2 implements Callback<String> {

    private static final boolean assertionsDisabled = true;
    final MainActivity mainActivity;
    /**
     * Passed back unchanged to processResponse together with the body.
     */
    final int requestId;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is stored on the activity first, so the field holds the latest successful
            // response even after this call returns.
            this.mainActivity.deviceId = response.body();
            this.mainActivity.processResponse(this.mainActivity.deviceId, this.requestId);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }

                JSONObject json = new JSONObject(errorBody.string());
                // A missing nested error object throws JSONException into the catch. A missing
                // message field yields an empty string and the fallback below.
                String message = json.getJSONObject(CollageBuilder.getErrorKey("")).optString(ItemDetails.getMessageKey(""));
                if (!message.isEmpty()) {
                    this.mainActivity.showErrorMessage(message);
                } else {
                    this.mainActivity.showErrorMessage(CollageBuilder.getErrorKey(""));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
                this.mainActivity.hideProgress();
            }

            // The error branch always ends by hiding progress; the success branch does not hide it
            // here.
            this.mainActivity.hideProgress();
        }

    }

    MainResponseCallback2(MainActivity activity, int requestId) {
        this.mainActivity = activity;
        this.requestId = requestId;
    }

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        Toast.makeText(this.mainActivity, ItemDetails.getMessageKey(""), Toast.LENGTH_SHORT).show();
        this.mainActivity.hideProgress();
    }

}
