/*
 * Handles the reply to a rating request from ContentAdapter. The HTTP status is stored in
 * owner.statusCode on both success and error responses, before the body is handled. A successful
 * body goes to saveRating. An error body is parsed for a nested message, which is shown with
 * showMessageDialog, or a fallback string is shown when that message is empty.
 */
package com.weldelio.antargyan.adapters;

import android.widget.Toast;

import com.weldelio.antargyan.ModuleDownload.DownloadRepository;
import com.weldelio.antargyan.Models.ResumeContent;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerCallback implements Callback<String> {
    final ContentAdapter owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if(response.isSuccessful()){
            String jsonResponse = response.body();
            int statusCode = response.code();
            // The status is set before saveRating, so the adapter's statusCode matches this reply
            // while its body is handled.
            owner.statusCode = statusCode;
            owner.saveRating(jsonResponse);
        }

        else{

            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;

                int statusCode = response.code();
                // The status is stored before the body is read, so it is kept even if parsing
                // below fails.
                owner.statusCode = statusCode;
                String jsonResponse = responseBody.string();
                JSONObject jsonObject = new JSONObject(jsonResponse);
                JSONObject nestedJson = jsonObject.getJSONObject(DownloadRepository.decodeString(""));
                String newMessage = nestedJson.optString(ResumeContent.decodeText(""));
                if (!newMessage.isEmpty()) {
                    owner.showMessageDialog(newMessage);
                } else {
                    owner.showMessageDialog(DownloadRepository.decodeString(""));
                }

            } catch (IOException | JSONException e) {

                // A parse failure shows no dialog, and unlike the RecordSyncAdapter callbacks
                // nothing here hides a spinner.
                e.printStackTrace();
            }

        }
    }

    ServerCallback(ContentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure leaves statusCode unchanged and shows a short toast.
        Toast.makeText(owner.activity, ResumeContent.decodeText(""), Toast.LENGTH_SHORT).show();
    }
}
