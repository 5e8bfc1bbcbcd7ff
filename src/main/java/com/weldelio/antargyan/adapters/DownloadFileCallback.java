package com.weldelio.antargyan.adapters;

import android.os.Environment;
import android.widget.Toast;

import com.weldelio.antargyan.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Saves the downloaded certificate in the Downloads folder and reports the result to the sheet
class DownloadFileCallback implements Callback<ResponseBody> {
    final SerialKeySheet host;

    DownloadFileCallback(SerialKeySheet host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                if (response.body() != null) {
                    File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    String fileName = UUID.randomUUID().toString().toUpperCase() + StringDecoder.decode("");
                    File file = new File(downloadFolder, fileName);
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        IOUtils.write(response.body().bytes(), outputStream);
                    }
                    host.handleDownloadResult(file.getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgress();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMsg = errorBody.string();
                dismissProgress();
                host.showMessageDialog(errorMsg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(host.hostActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        dismissProgress();
    }

    private void dismissProgress() {
        if (host.progressDialog != null && host.progressDialog.isShowing()) {
            host.progressDialog.dismiss();
        }
    }
}
