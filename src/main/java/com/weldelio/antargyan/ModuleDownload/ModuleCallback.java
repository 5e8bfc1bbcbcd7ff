/*
 * Handles a module request. On success, it parses the body as JSON, reads an integer status, and
 * when the status is nonzero stores a ProgressRecord with timestamp 1 through updateScore. It then
 * calls the activity's syncUsageRecords, which also runs on HTTP errors and on network failure.
 * HTTP errors additionally show the error body followed by a text and the status code.
 */
package com.weldelio.antargyan.ModuleDownload;

import com.weldelio.antargyan.AppKeys;
import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ModuleCallback implements Callback<String>
{
    final ContentListActivity1 activity;
    final DatabaseHelper listener;

    ModuleCallback(ContentListActivity1 activity, DatabaseHelper listener){
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                assert body != null;
                JSONObject json = new JSONObject(body);
                int status = json.getInt(AppKeys.decodeString(""));
                // Example: status 0 skips the score update but still syncs, while status 1 or any
                // other nonzero value writes the record first.
                if (status!=0) {
                    ProgressRecord record = new ProgressRecord();
                    record.setTimestamp(1);
                    listener.updateScore(record);

                }
                // Skipped when JSON parsing or reading the status throws, because the catch only
                // prints.
                activity.syncUsageRecords();
            }
            catch (Exception e) {

                e.printStackTrace();
            }
        }
        else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorText = errorBody.string();
                int code = response.code();
                // Syncing happens before the dialog is built, so it runs even if showing the
                // message fails.
                activity.syncUsageRecords();
                activity.showMessageDialog(errorText+
                        UserAccount.decodeString("")
                        +code
                    );
            }
            catch (IOException e) {

                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.syncUsageRecords();
    }
}
