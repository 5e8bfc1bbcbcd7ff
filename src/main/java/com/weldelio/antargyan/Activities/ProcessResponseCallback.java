package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProcessResponseCallback implements Callback<String> {

    private static final boolean assertionsDisabled = true;
    final MainActivity mainActivity;
    final String sourceText;

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        this.mainActivity.hideProgress();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            this.mainActivity.parseAndStoreItems(body, this.sourceText);
        } else {
            ResponseBody errorBody = response.errorBody();

            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }

                String errorText = errorBody.string();
                JSONObject json = new JSONObject(errorText);
                String message = json.getJSONObject(RawDataStrings.getErrorKey("")).optString(Record.getMessageKey(""));
                if (!message.isEmpty()) {
                    this.mainActivity.showErrorMessage(message);
                } else {
                    this.mainActivity.showErrorMessage(RawDataStrings.getErrorKey(""));
                }
            } catch (IOException | JSONException ex) {
                this.mainActivity.hideProgress();
                ex.printStackTrace();
            }

            this.mainActivity.hideProgress();
        }
    }

    ProcessResponseCallback(MainActivity mainActivity, String sourceText) {
        this.mainActivity = mainActivity;
        this.sourceText = sourceText;
    }

}
