/*
 * Handles the reply to a sync upload tied to one DatabaseHelper. When the server reports a nonzero
 * status, the helper's table is cleared. Success, error response and failure each go on to
 * owner.syncScores() when the body can be read, so the next sync step runs whether or not this
 * upload was accepted.
 */
package com.weldelio.antargyan.adapters;

import com.weldelio.antargyan.Models.MediaItem2;
import com.weldelio.antargyan.Models.PlaybackState;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApiResultCallback implements Callback<String> {
    final DatabaseHelper syncTask;
    final RecordSyncAdapter owner;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            try {
                String jsonResponse = response.body();
                assert jsonResponse != null;

                JSONObject jsonObject = new JSONObject(jsonResponse);
                // optInt gives 0 when the key is missing or not numeric, so only an explicit
                // nonzero status clears local rows; for example, status 1 clears them and an
                // absent key keeps them.
                int status = jsonObject.optInt(MediaItem2.decodeText(""));

                if (status != 0) {
                    syncTask.clearTable();
                }
                owner.syncScores();
            } catch (Exception e) {
                // A JSON parse failure skips both the table clear and syncScores.
                e.printStackTrace();
            }
        } else {

            ResponseBody responseBody = response.errorBody();

            try {
                int statusCode = response.code();
                assert responseBody != null;
                String jsonResponse = responseBody.string();
                // syncScores runs before the dialog, so syncing continues even when the server
                // rejected this call.
                owner.syncScores();

                // The dialog shows the raw error body, then a decoded string, then the HTTP status
                // code.
                owner.showMessageDialog3(jsonResponse + PlaybackState.decodeString("") + statusCode);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure neither clears the table nor reports anything; it only moves on to
        // syncScores.
        owner.syncScores();
    }

    ApiResultCallback(RecordSyncAdapter owner, DatabaseHelper syncTask) {
        this.owner = owner;
        this.syncTask = syncTask;
    }
}
