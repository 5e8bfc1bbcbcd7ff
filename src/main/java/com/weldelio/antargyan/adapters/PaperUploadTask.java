package com.weldelio.antargyan.adapters;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.weldelio.antargyan.Models.Settings2;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.ImagesToPDF.MainActivityPdf;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DownloadFileNameProvider;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Started by PaperClickListener when the paper has an answer window: reads the server time
 * (the device time when the server cannot be reached), and opens MainActivityPdf to write the
 * answer sheet only while that time lies inside the window stored by the listener.
 */
class PaperUploadTask extends AsyncTask<Void, Void, Void> {
    final TheoryExamsDisplayAdapter adapter;
    private long serverTime;

    PaperUploadTask(TheoryExamsDisplayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        adapter.progressDialog = new ProgressDialog(adapter.activity);
        adapter.progressDialog.setMessage(adapter.resources.getString(R.string.please_wait));
        adapter.progressDialog.setCancelable(false);
        adapter.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Settings2.decodeKey("")).openConnection();
            connection.setRequestMethod("HEAD");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                serverTime = connection.getDate();
            }
        } catch (Exception e) {
            Log.d(PaperUploadTask.class.getSimpleName(), String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            super.onPostExecute(result);
            if (adapter.progressDialog.isShowing()) {
                adapter.progressDialog.dismiss();
            }
            Date now = serverTime > 0 ? new Date(serverTime) : new Date();
            SimpleDateFormat format = new SimpleDateFormat(Settings2.decodeKey(""), Locale.ENGLISH);
            String startText = adapter.preferences.getString(DownloadFileNameProvider.decodeName(""), null);
            String endText = adapter.preferences.getString(Settings2.decodeKey(""), null);
            Date start = format.parse(startText);
            Date end = format.parse(endText);
            if (adapter.isWithinRange(now, start, end)) {
                Intent intent = new Intent(adapter.activity, MainActivityPdf.class);
                adapter.activity.startActivity(intent);
            } else {
                adapter.showMessage(adapter.resources.getString(R.string.Content_Adapter_Date_Time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
