package com.weldelio.antargyan.adapters;

import android.os.Environment;
import android.widget.Toast;

import com.weldelio.antargyan.TheoryPapers.TouchUtils.ExamPrefKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadResponseCallback implements Callback<ResponseBody> {
    final ContentAdapter activity;

    /********************************************************************************************
     * Here we receive callback from retrofit after getting response to download the file. If the
     * response was not successful the error body is shown to the user. If it was, we create a
     * file in the downloads folder, save its path in preferences, write the bytes of the
     * response data using IO utility and hand the path on to the adapter.
     *******************************************************************************************/
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            // we were not able to get valid download stream
            ResponseBody responseBody = response.errorBody();
            assert responseBody != null;
            try {
                String errorCode = responseBody.string();
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.showMessageDialog(errorCode);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // we were able to get valid download stream
            try {
                if (response.body() != null) {
                    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    String randomFileName = UUID.randomUUID().toString();
                    randomFileName = randomFileName.toUpperCase();
                    String fileName = "";
                    fileName = fileName + randomFileName + ExamPrefKeys.ALLATORIxDEMO("");
                    final String getFile = directory + DataKeys.ALLATORIxDEMO("") + fileName;
                    activity.prefsEditor.putString(ExamPrefKeys.ALLATORIxDEMO(""), getFile);
                    activity.prefsEditor.apply();
                    File fileItem = new File(getFile);
                    FileOutputStream outputStream = new FileOutputStream(fileItem);
                    IOUtils.write(response.body().bytes(), outputStream);
                    activity.openDownloadedFile(getFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(activity.activity, DataKeys.ALLATORIxDEMO(""), Toast.LENGTH_SHORT).show();
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    /********************************************************************************************
     * Used to initialise a new instance of Download Callback
     * @param context the adapter which made the call
     *******************************************************************************************/
    DownloadResponseCallback(ContentAdapter context) {
        this.activity = context;
    }
}
