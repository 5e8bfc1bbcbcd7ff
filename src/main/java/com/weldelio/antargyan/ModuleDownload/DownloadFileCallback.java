/*
 * Retrofit callback for a file download started from DownloadAdapter. For an error response, it
 * closes the progress dialog and shows the error body text through showMessageDialog2. For a
 * successful response, it writes the whole body to a file under the app's external downloads
 * directory and hands that file to handleDownloadedFile. A transport failure shows a toast and
 * closes the progress dialog.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.weldelio.antargyan.Models.UserProfile;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DownloadFileNameProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadFileCallback implements Callback<ResponseBody> {
    final DownloadAdapter holder;

    DownloadFileCallback(DownloadAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (!response.isSuccessful()) {
            ResponseBody error = response.errorBody();
            try {
                assert error != null;
                // If reading the error body throws IOException, neither the dismissal nor the
                // message dialog happens.
                String msg = error.string();
                if (holder.progressDialog2.isShowing()) {
                    holder.progressDialog2.dismiss();
                }
                holder.showMessageDialog2(msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String fileName = DownloadFileNameProvider.getKey("");
                if (response.body() != null) {
                    // The path is built by string concatenation rather than new File(dir, name),
                    // so the directory and the two key strings are joined with nothing placed
                    // between them.
                    String filePath = holder.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + UserProfile.getKey("") + fileName;
                    File downloadedFile = new File(filePath);
                    try (FileOutputStream outputStream = new FileOutputStream(downloadedFile)) {
                        // bytes() reads the whole body into memory before writing it, and
                        // try-with-resources closes the stream before handleDownloadedFile sees
                        // the file.
                        IOUtils.write(response.body().bytes(), outputStream);
                    }
                    holder.handleDownloadedFile(downloadedFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(holder.activity, holder.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        if (holder.progressDialog2.isShowing()) {
            holder.progressDialog2.dismiss();
        }
    }
}
