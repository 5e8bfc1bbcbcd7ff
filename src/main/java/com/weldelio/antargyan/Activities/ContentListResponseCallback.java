/*
 * Processes the reply to a content request from NewContentListActivity. On a successful status the
 * body is parsed as a JSON object and one integer field is read. Any non-zero value stores a new
 * ProgressRecord with status 1 through the activity's contentStore. On an error status the error
 * body is parsed for a nested message. JSON or I/O problems in either branch are only logged, and
 * the progress bar is hidden after every response or failure.
 */
package com.weldelio.antargyan.Activities;

import android.view.View;

import com.weldelio.antargyan.Models.ExamSection;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.UserProfile;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentListResponseCallback implements Callback<String> {
    private static final boolean assertionsDisabled;
    final NewContentListActivity activity;

    static {
        assertionsDisabled = true;
    }

    ContentListResponseCallback(NewContentListActivity contentList) {
        this.activity = contentList;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                if (!assertionsDisabled && body == null) {
                    throw new AssertionError();
                }
                JSONObject json = new JSONObject(body);
                // getInt throws when the key is missing or not numeric, so such a body skips
                // saving and goes to the catch.
                int count = json.getInt(UserProfile.decodeString(""));
                // For example, a value of 3 saves one record and 0 saves nothing; the record
                // carries only the status, not the value.
                if (count != 0) {
                    ProgressRecord record = new ProgressRecord();
                    record.setStatus(1L);
                    activity.contentStore.saveRecord(record);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            ResponseBody errBody = response.errorBody();
            try {
                if (!assertionsDisabled && errBody == null) {
                    throw new AssertionError();
                }
                String errorResponse = errBody.string();
                // The parsed error message is not shown
                new JSONObject(errorResponse).getJSONObject(ExamSection.decodeString("")).optString(UserProfile.decodeString("")).isEmpty();
            } catch (IOException | JSONException ex2) {
                ex2.printStackTrace();
            }
        }
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
