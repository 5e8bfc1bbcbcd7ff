/*
 * Retrofit callback that saves a downloaded body into the app's external Downloads directory for
 * the LiveVideoPlayerActivity. For an error response it reads the body as text, closes the
 * progress dialog if it is showing and passes the text to showDownloadError. A successful body is
 * written to a file that is then handed to handleDownloadedFile. A transport failure shows a short
 * error toast and closes the progress dialog.
 */
package com.weldelio.antargyan.VOD;

import android.os.Environment;
import android.widget.Toast;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DownloadFileNames;
import com.weldelio.antargyan.ZoomRio.support.paths.PathStrings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback implements Callback<ResponseBody> {
    final LiveVideoPlayerActivity activity;

    DownloadCallback(LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;

                String errorJSON = errorBody.string();

                if (activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();

                activity.showDownloadError(errorJSON);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            try {
                if (response.body() != null) {
                    // getExternalFilesDir returns app-specific storage and may return null when
                    // external storage is not mounted.
                    File directory = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String fileName = DownloadFileNames.lookupString("");
                    // The directory File becomes its path string through concatenation and is
                    // joined to the file name by a separator string.
                    String filePath = directory + PathStrings.lookupString("") + fileName;
                    File file = new File(filePath);
                    FileOutputStream outputStream = new FileOutputStream(file);
                    // bytes() loads the whole body into memory before writing, so the file size is
                    // bounded by available heap.
                    IOUtils.write(response.body().bytes(), outputStream);
                    // handleDownloadedFile is called only after the whole body has been written;
                    // this branch leaves the progress dialog alone.
                    activity.handleDownloadedFile(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }
}
