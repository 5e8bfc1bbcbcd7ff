/*
 * Handles the reply to a request sent with a payload string. A successful body goes, with that
 * payload, to owner.importRecords. An error body is parsed as JSON for a nested message, which is
 * shown with showMessageDialog2, or a fallback string is shown when the field is empty. Error
 * responses and failures then call dismissSpinner.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PayloadCallback implements Callback<String> {
    /**
     * The payload the request was built from, kept so importRecords can pair it with the reply.
     */
    final String payload;
    final RecordSyncAdapter owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String jsonResponse = response.body();
            owner.importRecords(jsonResponse, payload);
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String jsonResponse = responseBody.string();
                JSONObject jsonObject = new JSONObject(jsonResponse);
                JSONObject nestedJson = jsonObject.getJSONObject(CollageBuilder.decodeValue(""));
                String newMessage = nestedJson.optString(Choice.decodeText(""));

                if (!newMessage.isEmpty()) {
                    owner.showMessageDialog2(newMessage);
                } else {
                    owner.showMessageDialog2(CollageBuilder.decodeValue(""));
                }

            } catch (IOException | JSONException e) {
                // A parse failure dismisses the spinner here before printing, and the call after
                // the try runs as well.
                owner.dismissSpinner();
                e.printStackTrace();
            }
            owner.dismissSpinner();
        }
    }

    PayloadCallback(RecordSyncAdapter owner, String payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure only hides the spinner; no message is shown.
        owner.dismissSpinner();
    }
}
