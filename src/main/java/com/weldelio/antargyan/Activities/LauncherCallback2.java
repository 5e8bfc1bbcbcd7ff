/*
 * Retrofit callback for a launcher request whose body is JSON. On success it reads one integer
 * field, and a nonzero value saves a progress record with status 1 to the local database. After
 * that, uploadProgress is called. Any error while parsing or saving is sent to onFailure. On that
 * path, and on the HTTP-error path, the only effect is closing the launcher's progress dialog if
 * it is showing.
 */
package com.weldelio.antargyan.Activities;

import com.weldelio.antargyan.Models.ProgressRecord;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataConverter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LauncherCallback2 implements Callback<String> {

    LauncherActivity launcherActivity;

    LauncherCallback2(LauncherActivity launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        String responseText;

        if (response.isSuccessful()) {
            try {
                responseText = response.body();
                // Assertions are off by default on Android, so a null body reaches the JSONObject
                // constructor and the resulting exception is handled by the catch.
                assert responseText != null;
                JSONObject jsonObject = new JSONObject(responseText);

                // getInt throws when the key is missing or not numeric, which skips both the save
                // and the upload.
                if (jsonObject.getInt(RawDataConverter.decode("")) != 0) {
                    ProgressRecord progressRecord = new ProgressRecord();
                    progressRecord.setStatus(1L);
                    launcherActivity.localDb.saveProgress(progressRecord);
                }
                launcherActivity.uploadProgress();
            } catch (Exception e1) {
                e1.printStackTrace();
                // Sending the parse error to onFailure reuses its dialog cleanup.
                onFailure(call, e1);
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                responseText = errorBody.string();
                response.code();

            } catch (IOException exception) {
                exception.printStackTrace();
            }
            // The dialog is closed whether or not reading the error body succeeded.
            if (launcherActivity.progressDialog.isShowing()) {
                launcherActivity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (launcherActivity.progressDialog.isShowing()) {
            launcherActivity.progressDialog.dismiss();
        }
    }
}
