/*
 * Handles a string response for ContentListActivity1. A successful JSON body may clear the
 * database table before the activity re-syncs its records. HTTP errors also re-sync and then show
 * an error dialog, and network failures re-sync too.
 */
package com.weldelio.antargyan.ModuleDownload;

import com.weldelio.antargyan.Models.ResumeContent;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentDownloadCallback implements Callback<String> {

    final ContentListActivity1 activity;

    final DatabaseHelper loader;

    ContentDownloadCallback(ContentListActivity1 contentList_DownloadActivity, DatabaseHelper databaseHelper) {
        this.activity = contentList_DownloadActivity;
        this.loader = databaseHelper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String contentData = response.body();
                assert contentData != null;
                // optInt gives 0 when the key is missing or not numeric, so only an explicit
                // non-zero value clears the table; syncRecords runs either way.
                if (new JSONObject(contentData).optInt(ResumeContent.getKey("")) != 0) {
                    this.loader.clearTable();
                    this.activity.syncRecords();
                } else {
                    this.activity.syncRecords();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody body = response.errorBody();
            try {
                assert body != null;
                String error = body.string();
                int statusCode = response.code();
                // Records are synced before the dialog opens; the dialog text joins the error
                // body, a key string and the HTTP status code.
                this.activity.syncRecords();
                this.activity.showMessageDialog(error + ResumeContent.getKey("") + statusCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network failure still re-syncs, but shows no message.
        this.activity.syncRecords();
    }
}
