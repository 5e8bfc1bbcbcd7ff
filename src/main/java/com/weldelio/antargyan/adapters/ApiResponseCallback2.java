/*
 * Receives the string response of a request tied to one ContentItem and list position of
 * SerialKeySheet. On success the body, item and position go to handleItemResponse. On an HTTP
 * error the error body is read as JSON, and its nested message, or a fallback text when that
 * message is empty, is shown through showMessageDialog. Read and parse failures are only printed,
 * so no dialog appears for them.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.Models.UserProfile;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApiResponseCallback2 implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final SerialKeySheet owner;
    /**
     * The item and position are kept so the success handler applies the body to the same entry
     * that made the request.
     */
    final ContentItem item;
    final int position;

    ApiResponseCallback2(SerialKeySheet owner, ContentItem item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    public void onFailure(Call<String> call, Throwable t) {
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            owner.handleItemResponse(response.body(), item, position);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                // string() reads the whole error body, which OkHttp lets be consumed only once.
                String errorBodyString = errorBody.string();
                JSONObject errorData = new JSONObject(errorBodyString);
                // A missing outer object throws JSONException into the catch; a missing inner
                // field gives an empty string and the fallback message.
                String error = errorData.getJSONObject(BookInfo.decode("")).optString(UserProfile.decode(""));
                if (!error.isEmpty()) {
                    owner.showMessageDialog(error);
                } else {
                    owner.showMessageDialog(BookInfo.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
