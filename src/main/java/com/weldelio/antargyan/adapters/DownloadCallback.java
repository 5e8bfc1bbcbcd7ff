/*
 * Saves a downloaded response body as a file in the public Downloads directory and reports the
 * file's path to a SerialKeySheet. On success the file name is a random uppercase UUID followed by
 * a MediaItem2 string, the bytes are written, and handleDownloadResult receives the full path. Any
 * exception while saving is routed to onFailure, which shows a toast and closes the progress
 * dialog. An unsuccessful response closes the progress dialog and shows the raw error body through
 * showMessageDialog.
 */
package com.weldelio.antargyan.adapters;

import android.os.Environment;
import android.widget.Toast;

import com.weldelio.antargyan.Models.ContentItem;
import com.weldelio.antargyan.TheoryPapers.filebrowser.MediaItem2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback implements Callback<ResponseBody> {
    final SerialKeySheet host;

    DownloadCallback(SerialKeySheet screen) {
        host = screen;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                // A successful response with no body takes no action at all, so the progress
                // dialog stays as it is.
                if (response.body() != null) {
                    File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // A random UUID gives each download its own name, so repeated downloads do not
                    // overwrite one another.
                    String folderName = UUID.randomUUID().toString().toUpperCase();
                    String fileName = new StringBuilder().insert(0, folderName).append(MediaItem2.lookup("")).toString();
                    // The path is formed by plain string concatenation of the directory, a string
                    // from ContentItem.lookup and the file name.
                    String path = downloadFolder + ContentItem.lookup("") + fileName;
                    File file = new File(path);
                    // try-with-resources closes the stream even when writing fails, and the
                    // exception still reaches the outer catch.
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        // bytes() reads the whole body into memory before anything is written to
                        // the file.
                        IOUtils.write(response.body().bytes(), outputStream);
                    }
                    host.handleDownloadResult(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reusing onFailure gives save errors the same toast and progress-dialog cleanup
                // as network failures.
                onFailure(call, e);
            }

        } else {
            ResponseBody errorBody = response.errorBody();
            String errorMsg;
            try {
                assert errorBody != null;

                errorMsg = response.errorBody().string();
                // isShowing is checked first, so dismiss only runs on a dialog that is visible.
                if (host.progressDialog.isShowing()) {
                    host.progressDialog.dismiss();
                }
                host.showMessageDialog(errorMsg);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(host.hostActivity, MediaItem2.lookup(""), Toast.LENGTH_SHORT).show();
        if (host.progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }
    }
}
