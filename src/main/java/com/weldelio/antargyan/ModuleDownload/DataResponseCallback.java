/*
 * Retrofit callback for a per-section request. It keeps the ContentItem and list index the request
 * was made for, so a successful string body can go back to the activity's handleContentResponse
 * together with them. An unsuccessful response is read as a JSON error and reported through
 * showMessageDialog. Transport failures produce no callback to the activity.
 */
package com.weldelio.antargyan.ModuleDownload;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DataResponseCallback implements Callback<String> {
    final int index;
    final ContentItem section;
    final ContentListActivity1 activity;

    DataResponseCallback(ContentListActivity1 activity, ContentItem section, int index) {
        this.activity = activity;
        this.section = section;
        this.index = index;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String categoryUrl = response.body();
            this.activity.handleContentResponse(categoryUrl, this.section, this.index);
        } else {
            ResponseBody responseBody = response.errorBody();

            try {
                assert responseBody != null;

                String jsonString = responseBody.string();
                // optString yields an empty string when the inner key is missing, and that picks
                // the fixed fallback label below; a malformed body throws and is only logged, so
                // the user sees no dialog.
                String session_status = (new JSONObject(jsonString)).getJSONObject(Profile.decodeLabel("")).optString(AnimationUtils.decodeText(""));
                if (!session_status.isEmpty()) {
                    this.activity.showMessageDialog(session_status);
                } else {
                    this.activity.showMessageDialog(Profile.decodeLabel(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * No body here, so a network failure shows nothing and does not reach the activity.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
