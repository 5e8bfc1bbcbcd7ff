/*
 * Handles the result of a file download request. On an HTTP error, it reads the error body, closes
 * the adapter's progress dialog and shows the body text in a message dialog. On success, it writes
 * the body bytes to a file in the app's external downloads directory and hands that file to the
 * adapter's onDownloadComplete. A failure while saving goes through onFailure, which shows an
 * error toast and closes the progress dialog.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.weldelio.antargyan.Activities.AppPaths;
import com.weldelio.antargyan.Models.TaskRecord;
import com.weldelio.antargyan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileDownloadCallback2 implements Callback<ResponseBody>
{
    final DownloadAdapter2 adapter;

    FileDownloadCallback2(DownloadAdapter2 adapter){
        this.adapter = adapter;
    }


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;
                String errorText = errorBody.string();

                // The progress dialog is closed before the message dialog opens, and only while it
                // is still showing.
                if (adapter.progressDialog2.isShowing())
                {
                    adapter.progressDialog2.dismiss();
                }
                adapter.showMessageDialog(errorText);
            }
            catch (IOException e) {

                e.printStackTrace();

            }
        }
        else {
            try {
                if (response.body()!=null) {
                    File downloadsDir = adapter.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String fileName = AppPaths.decodeString("");
                    // The path is plain string concatenation of the directory, a separator text
                    // and the file name.
                    String filePath = downloadsDir + TaskRecord.decodeString("") + fileName;
                    File file = new File(filePath);
                    FileOutputStream stream = new FileOutputStream(file);
                    // The whole body is read into memory before it is written, so the download
                    // must fit in the heap.
                    byte[]bytes = response.body().bytes();
                    IOUtils.write(bytes,stream);
                    adapter.onDownloadComplete(file);

                }
            }
            catch (Exception e) {

                e.printStackTrace();
                // Reusing onFailure gives save errors the same toast and progress-dialog cleanup
                // as network failures.
                onFailure(call, e);

            }


        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(adapter.activity, adapter.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        if (adapter.progressDialog2.isShowing())
        {
            adapter.progressDialog2.dismiss();
        }
    }
}
