/*
 * Retrofit callback for a file download. On an error response it reads the error text, closes the
 * progress dialog if shown and passes the text to handleErrorResponse. On success it writes the
 * body to a new file in the app's external downloads folder, saves the path in preferences and
 * opens the file. If the request fails outright, it shows a toast and closes the dialog.
 */
package com.weldelio.antargyan.VOD;

import android.os.Environment;
import android.widget.Toast;

import com.weldelio.antargyan.Models.LessonItem;
import com.weldelio.antargyan.Network.StreamUtils;
import com.weldelio.antargyan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VideoDownloadCallback implements Callback<ResponseBody> {
    final LiveVideoPlayerActivity activity;

    VideoDownloadCallback(LiveVideoPlayerActivity liveVideoPlayerActivity) {
        this.activity = liveVideoPlayerActivity;
    }

    @Override 
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody responseBodyErrorBody = response.errorBody();
            try {
                assert responseBodyErrorBody != null;
                // string() reads the whole error body; if it throws IOException, both the dismiss
                // and handleErrorResponse are skipped.
                String message = responseBodyErrorBody.string();
                if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }
                this.activity.handleErrorResponse(message);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (response.body() != null) {
                    File externalFilesDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    // The file name is an upper-cased random UUID plus a fixed suffix, so each
                    // download gets a new file instead of overwriting an earlier one.
                    String str = new StringBuilder().insert(0, UUID.randomUUID().toString().toUpperCase()).append(LessonItem.decode("")).toString();
                    String str2 = externalFilesDir + StreamUtils.decode("") + str;
                    // The path is saved before the write, so the preference holds it even if
                    // writing then fails.
                    this.activity.prefsEditor.putString(LessonItem.decode(""), str2);
                    this.activity.prefsEditor.apply();
                    // bytes() loads the whole body into memory before it is written out.
                    IOUtils.write(response.body().bytes(), new FileOutputStream(new File(str2)));
                    // Reached only after the write completes; any earlier exception skips opening
                    // the file and is only printed.
                    this.activity.openDownloadedFile(str2);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override 
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        // Covers network or conversion failures where no response arrived; the server's error
        // replies are handled in onResponse.
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        if (this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }
}
