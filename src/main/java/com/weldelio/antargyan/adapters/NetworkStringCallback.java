/*
 * Retrofit callback for a string request with no position. A successful body is stored in the
 * adapter's imageUrl field and handed to parseExams. A non-success response has its JSON error
 * body searched for a nested message, which is shown in a dialog, with a fixed fallback text when
 * the message is empty. A failed call shows a toast. This class dismisses the spinner on the error
 * and failure paths only, not on success.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Models.LessonItem;
import com.weldelio.antargyan.Network.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NetworkStringCallback implements Callback<String> {
    final RecordSyncAdapter adapter;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // we were able to get valid response, set parsed string and pass it on
            adapter.imageUrl = response.body();
            adapter.parseExams(adapter.imageUrl);
        } else {
            // we got non success response
            ResponseBody responseBody = response.errorBody();
            assert responseBody != null;
            try {
                String errorResponse = responseBody.string();
                JSONObject errorJson = new JSONObject(errorResponse);
                JSONObject error_message = errorJson.getJSONObject(Constants.ALLATORIxDEMO(""));
                // optString returns an empty string when the key is absent, which is what selects
                // the fallback text below.
                String messageText = error_message.optString(LessonItem.ALLATORIxDEMO_5(""));
                if (!messageText.isEmpty()) {
                    adapter.showMessageDialog2(messageText);
                }
                else {
                    adapter.showMessageDialog2(Constants.ALLATORIxDEMO(""));
                }


            } catch (IOException | JSONException e) {
                e.printStackTrace();
                adapter.dismissSpinner();
            }
            adapter.dismissSpinner();


        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(adapter.activity, LessonItem.ALLATORIxDEMO_5(""), Toast.LENGTH_SHORT).show();
        adapter.dismissSpinner();
    }

    NetworkStringCallback(RecordSyncAdapter adapter) {
        this.adapter = adapter;
    }
}
