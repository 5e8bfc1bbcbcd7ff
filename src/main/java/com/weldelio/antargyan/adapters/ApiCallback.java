/*
 * Handles the Retrofit result of a string request tied to one row position of RecordSyncAdapter. A
 * successful body is stored in the adapter's imageUrl field and saved with saveRecordByType for
 * that position. An HTTP error body is parsed as JSON, and its nested message, or a fallback text
 * when that message is empty, is shown with showMessageDialog2. A transport failure shows a short
 * toast, and the error and failure paths both end with dismissSpinner.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Network.StreamUtils;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApiCallback implements Callback<String> {
    /**
     * Held true, so the guard on errorBody below never throws.
     */
    private static final boolean assertionsDisabled = true;
    final RecordSyncAdapter outer;
    /**
     * Row index passed back to saveRecordByType so the result is saved against that row.
     */
    final int position;

    ApiCallback(RecordSyncAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body goes into the shared imageUrl field and is then read back from it for the
            // save.
            outer.imageUrl = response.body();
            outer.saveRecordByType(outer.imageUrl, position);
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            if (!assertionsDisabled && errorBody == null) {
                throw new AssertionError();
            }
            String errorBodyString = errorBody.string();

            // getJSONObject throws JSONException when the outer object is absent, which lands in
            // the catch; optString gives an empty string for a missing inner field, which selects
            // the fallback message.
            JSONObject errorData = new JSONObject(errorBodyString);
            String error = errorData.getJSONObject(PrefKeys.decode("")).optString(StreamUtils.decode(""));
            if (!error.isEmpty()) {
                outer.showMessageDialog2(error);
            } else {
                outer.showMessageDialog2(PrefKeys.decode(""));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            outer.dismissSpinner();
        }
        outer.dismissSpinner();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(outer.activity, StreamUtils.decode(""), Toast.LENGTH_SHORT).show();
        outer.dismissSpinner();
    }
}
