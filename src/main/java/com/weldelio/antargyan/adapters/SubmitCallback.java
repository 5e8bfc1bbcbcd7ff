/*
 * Retrofit callback for a submission from a SerialKeySheet. On success the body is parsed as JSON,
 * and when an integer field under an AesStringCipher key is non-zero, a ProgressRecord with value
 * 1 is written through databaseHelper.updateScore. syncPendingRecords is then called after a
 * success, an error response or a failed call, except when parsing or reading the body throws
 * first.
 */
package com.weldelio.antargyan.adapters;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.Models.Record;
import com.weldelio.antargyan.crypto.AesStringCipher;
import com.weldelio.antargyan.database.DatabaseHelper;

class SubmitCallback implements Callback<String> {
    final SerialKeySheet screen;
    final DatabaseHelper databaseHelper;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try{
                String responseBody = response.body();
                assert responseBody != null;
                JSONObject object=new JSONObject(responseBody);
                // getInt throws JSONException when the field is missing or not numeric, which
                // skips both the score update and syncPendingRecords; a value of 0 skips only the
                // update, while 2 records a value of 1.
                if(object.getInt(AesStringCipher.lookupString(""))!=0){
                    ProgressRecord newRecord=new ProgressRecord();
                    newRecord.setValue(1L);
                    databaseHelper.updateScore(newRecord);
                }
                screen.syncPendingRecords();

            }catch (Exception ex){
                ex.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessage = errorBody.string();
                int statusCode = response.code();
                // Sync starts before the dialog, whose text is the error body, then a Record
                // string, then the status code, for example the body text followed by 500.
                screen.syncPendingRecords();
                screen.showMessageDialog(errorMessage +Record.lookupString("") +statusCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed call still calls syncPendingRecords but shows the user nothing.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        screen.syncPendingRecords();
    }

    SubmitCallback(SerialKeySheet screen, DatabaseHelper databaseHelper) {
        this.screen = screen;
        this.databaseHelper = databaseHelper;
    }
}
