/*
 * Handles the reply to a request made for one list position. A successful body is stored in
 * owner.imageUrl and passed, with that position, to saveRecord. An error body is parsed as JSON
 * for a nested message, and that message or a fallback string is shown through showMessageDialog2.
 * Error responses and transport failures end with dismissSpinner; the success path does not
 * dismiss it here.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.TheoryPapers.Utils.AnimationUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FetchCallback implements Callback<String> {
    final int position;
    final RecordSyncAdapter owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // imageUrl is a single field on the adapter, so each later response overwrites it;
            // saveRecord also receives the value directly.
            owner.imageUrl = response.body();
            owner.saveRecord(owner.imageUrl, position);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String jsonResponse = responseBody.string();
                JSONObject jsonObject = new JSONObject(jsonResponse);
                JSONObject nestedJson = jsonObject.getJSONObject(AnimationUtils.decodeString(""));
                String newMessage = nestedJson.optString(KeyStrings.decodeText(""));

                if (!newMessage.isEmpty()) {
                    owner.showMessageDialog2(newMessage);
                } else {
                    owner.showMessageDialog2(AnimationUtils.decodeString(""));
                }

            } catch (IOException | JSONException e) {

                e.printStackTrace();
                // dismissSpinner is called again after the try, so on this path it runs twice.
                owner.dismissSpinner();

            }
            owner.dismissSpinner();
        }
    }

    FetchCallback(RecordSyncAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure shows a short toast rather than a dialog.
        Toast.makeText(owner.activity, KeyStrings.decodeText(""), Toast.LENGTH_SHORT).show();
        owner.dismissSpinner();
    }
}
