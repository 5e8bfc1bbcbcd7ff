/*
 * Retrofit callback for a string request tied to a list position. On success it stores the body in
 * the adapter's imageUrl field and passes it with the position to saveRecord. On an error response
 * it parses the JSON error body for a nested message and shows it, using a fixed text when the
 * message is empty. On network failure it shows a toast. Both error paths dismiss the adapter's
 * spinner.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.ZoomRio.ui.ApiClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexedStringCallback implements Callback<String> {
    final RecordSyncAdapter adapter;
    /**
     * List position handed back unchanged to saveRecord.
     */
    final int position;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // we were able to get valid response, set parsed string and pass it on with the position
            adapter.imageUrl = response.body();
            adapter.saveRecord(adapter.imageUrl, position);
        } else {
            // we got non success response
            ResponseBody responseBody = response.errorBody();
            assert responseBody != null;
            try {
                String errorResponse = responseBody.string();
                JSONObject errorJson = new JSONObject(errorResponse);
                // getJSONObject throws JSONException if the key is missing or not an object, which
                // goes to the catch and skips the message dialog.
                JSONObject error_message = errorJson.getJSONObject(BookInfo.ALLATORIxDEMO_5(""));
                String messageText = error_message.optString(ApiClient.ALLATORIxDEMO_3(""));
                if (!messageText.isEmpty()) {
                    adapter.showMessageDialog2(messageText);
                }
                else {
                    adapter.showMessageDialog2(BookInfo.ALLATORIxDEMO_5(""));
                }


            } catch (IOException | JSONException e) {
                e.printStackTrace();
                adapter.dismissSpinner();
            }
            // Runs after the catch as well, so the spinner is dismissed whether or not the error
            // body could be parsed.
            adapter.dismissSpinner();


        }

    }

    IndexedStringCallback(RecordSyncAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(adapter.activity, ApiClient.ALLATORIxDEMO_3(""), Toast.LENGTH_SHORT).show();
        adapter.dismissSpinner();
    }
}
