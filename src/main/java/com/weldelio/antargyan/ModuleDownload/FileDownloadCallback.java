/*
 * Receives a file download for DownloadAdapter2. An HTTP error shows the error body in a dialog. A
 * successful body is saved under a random name in the app's external Downloads folder, its path is
 * stored in preferences and the file is opened. Any exception while saving is routed to onFailure,
 * which hides the progress dialog and reports the error.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DownloadFileNameProvider;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileDownloadCallback implements Callback<ResponseBody> {

    final DownloadAdapter2 adapter;

    FileDownloadCallback(DownloadAdapter2 downloadAdapter2) {
        this.adapter = downloadAdapter2;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String error2 = errorBody.string();
                if (this.adapter.progressDialog2.isShowing()) {
                    this.adapter.progressDialog2.dismiss();
                }
                this.adapter.showMessageDialog(error2);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        } else {
            try {
                // A successful response with a null body skips saving and opening, and nothing
                // else is done.
                if (!(response.body() == null)) {
                    File externalCacheDir = this.adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    // An upper-case random UUID makes each name distinct; the path is the
                    // Downloads folder + separator key + UUID + suffix key.
                    String uuid = UUID.randomUUID().toString().toUpperCase();
                    String fileNameIntro = new StringBuilder().insert(0, uuid).append(DownloadFileNameProvider.fileSuffix("")).toString();
                    String fileNamePath = externalCacheDir + PrefKeys.separator("") + fileNameIntro;
                    // The path is saved under the suffix key so it can be read back later; apply
                    // writes to disk in the background.
                    this.adapter.prefsEditor.putString(DownloadFileNameProvider.fileSuffix(""), fileNamePath);
                    this.adapter.prefsEditor.apply();
                    File file = new File(fileNamePath);
                    FileOutputStream fileOutputStream1 = new FileOutputStream(file);
                    // The whole body is read into memory before it is written to the file.
                    IOUtils.write(response.body().bytes(), fileOutputStream1);
                    this.adapter.openDownloadedFile(fileNamePath);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Save errors share the failure handling, so the progress dialog is dismissed and
                // a message is shown.
                onFailure(call, e);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        try {
            if (this.adapter.progressDialog2.isShowing()) {
                this.adapter.progressDialog2.dismiss();
            }
            // An empty message, or one without the separator string, gives a generic toast; a
            // message containing it opens a dialog with the suffix text instead.
            if (t.getMessage().toString() == null || t.getMessage().toString().isEmpty()) {
                Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
            } else if (t.getMessage().toString().contains(PrefKeys.separator(""))) {
                this.adapter.showMessageDialog(DownloadFileNameProvider.fileSuffix(""));
            } else {
                Toast.makeText(this.adapter.activity, this.adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
