/*
 * Retrofit callback that reacts to a status response for the AntMedia live player activity. Error
 * responses are read, parsed as JSON and then dropped. A successful body is parsed and an integer
 * field checked, and a non-zero value saves a new progress record with start offset 1 through the
 * activity's repository. Exceptions are printed, and network failures are ignored.
 */
package com.weldelio.antargyan.VOD;

import com.weldelio.antargyan.Activities.RootUtil;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.ProgressStrings;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AntMediaStatusCallback implements Callback<String> {
    final AntMediaLiveVideoPlayerActivity activity;

    AntMediaStatusCallback(AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;

                String errorResponse = errorBody.string();

                JSONObject errorObject = new JSONObject(errorResponse);
                // getJSONObject throws JSONException when the key is missing or its value is not
                // an object, which lands in the catch below.
                JSONObject errorData = errorObject.getJSONObject(ProgressStrings.lookupString(""));
                String message = errorData.optString(RootUtil.lookupString(""));
                boolean isEmpty = message.isEmpty();
                return;
            } catch (IOException | JSONException exception) {
                exception.printStackTrace();
            }

        } else {
            try {
                String responseBody = response.body();
                assert responseBody != null;
                JSONObject responseObject = new JSONObject(responseBody);
                // Unlike optInt, getInt throws when the key is absent or not numeric; the broad
                // catch then swallows it, so nothing is saved.
                int error = responseObject.getInt(RootUtil.lookupString(""));
                if (error != 0) {
                    // Only the start offset is set; every other field keeps whatever default the
                    // record class gives it.
                    ProgressRecord progressModel = new ProgressRecord();
                    progressModel.setStartOffset(1L);
                    activity.repository.saveProgress(progressModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}
