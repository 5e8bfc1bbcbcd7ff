/*
 * Retrofit callback for a content request tied to one list position. A successful body is stored
 * in the activity's pageTitle field and then passed with the position to processResponse. A failed
 * response's error body is parsed as JSON and its message shown through showMessageDialog, and a
 * transport failure shows a toast. No progress bar is touched here.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.widget.Toast;

import com.weldelio.antargyan.Models.ResponseErrorKeys;
import com.weldelio.antargyan.Models.ResponseMessageKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentResponseCallback implements Callback<String> {
    final ContentListActivity1 activity;
    final int position;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is stored on the activity before processing, so processResponse and any
            // later reader of pageTitle see the same string.
            activity.pageTitle = response.body();
            activity.processResponse(activity.pageTitle, position);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // The error stream can be read only once. Read or JSON parse failures are printed
                // and end the method without any message.
                String errorDetails = errorBody.string();
                JSONObject jObjError = new JSONObject(errorDetails);
                JSONObject userNumber = jObjError.getJSONObject(ResponseErrorKeys.lookupKey(""));
                String data = userNumber.optString(ResponseMessageKeys.lookupKey(""));

                if (!data.isEmpty()) {
                    activity.showMessageDialog(data);
                } else {
                    // When the nested message is empty, a fixed string from ResponseErrorKeys is
                    // shown instead of a resource string.
                    activity.showMessageDialog(ResponseErrorKeys.lookupKey(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        //if loading failed
        Toast.makeText(activity, ResponseMessageKeys.lookupKey(""), Toast.LENGTH_SHORT).show();
    }

    ContentResponseCallback(ContentListActivity1 activity2, int position2) {
        activity = activity2;
        position = position2;
    }
}
