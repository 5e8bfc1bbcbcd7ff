/*
 * Receives a binary download for a CategoryScreen, writes it to a file in the device's public
 * Downloads directory and hands that file to the screen. An unsuccessful status closes the
 * screen's loading dialog and shows the error body text in its message dialog. A transport
 * failure, or any exception while saving, shows a short toast and closes the loading dialog.
 */
package com.weldelio.antargyan.adapters;

import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DownloadFileNameProvider;
import com.weldelio.antargyan.ZoomRio.util.config.ConfigStrings;

// Generate a callback method that will receive the response.
class DownloadCallback2 implements Callback<ResponseBody> {
    final CategoryScreen owner;

    DownloadCallback2(CategoryScreen owner) {
        this.owner = owner;
    }

    @Override  // retrofit2.Callback
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String string = errorBody.string();
                if (owner.loadingDialog.isShowing()) {
                    owner.loadingDialog.dismiss();
                }
                owner.showMessageDialog(string);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // A successful response with a null body is skipped without any message.
                if (response.body() != null) {
                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    String fileName = DownloadFileNameProvider.decode("");
                    // The path joins the Downloads directory's string form, a separator string and
                    // the file name by plain concatenation. FileOutputStream overwrites any
                    // existing file at that path.
                    String outputFilePath = file + ConfigStrings.decode("") + fileName;
                    File outputFile = new File(outputFilePath);
                    FileOutputStream outputStream = new FileOutputStream(outputFile);
                    // The whole body is read into memory as one byte array before it is written.
                    IOUtils.write(response.body().bytes(), outputStream);
                    owner.handleDownloadedFile(outputFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Routing save errors through onFailure gives them the same toast and dialog
                // cleanup as a network failure.
                onFailure(call, e);
            }
        }

    }

    @Override  // retrofit2.Callback
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(owner.activity, DownloadFileNameProvider.decode(""), Toast.LENGTH_SHORT).show();
        if (owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }

    }
}
