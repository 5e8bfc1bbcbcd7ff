/*
 * Handles the string response of a RecordSyncAdapter request that is not tied to a row. A
 * successful body is stored in the adapter's imageUrl field and handed to saveRecordFromJson. An
 * HTTP error body is parsed as JSON for a nested message shown with showMessageDialog2, with a
 * fallback text when that message is empty. A transport failure shows a short toast, and both the
 * error and failure paths then call dismissSpinner.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Models.Preferences;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DataFetchCallback implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final RecordSyncAdapter outer;

    DataFetchCallback(RecordSyncAdapter outer) {
        this.outer = outer;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            outer.imageUrl = response.body();
            outer.saveRecordFromJson(outer.imageUrl);
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            if (!assertionsDisabled && errorBody == null) {
                throw new AssertionError();
            }
            String errorBodyString = errorBody.string();

            JSONObject errorData = new JSONObject(errorBodyString);
            // An absent outer object throws into the catch; an absent inner field yields an empty
            // string and so the fallback text.
            String error = errorData.getJSONObject(Preferences.decode("")).optString(MeetingUiStrings.decode(""));
            if (!error.isEmpty()) {
                outer.showMessageDialog2(error);
            } else {
                outer.showMessageDialog2(Preferences.decode(""));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            outer.dismissSpinner();
        }
        outer.dismissSpinner();
    }

    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(outer.activity, MeetingUiStrings.decode(""), Toast.LENGTH_SHORT).show();
        outer.dismissSpinner();
    }
}
