package com.weldelio.antargyan.VOD;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.weldelio.antargyan.ModuleDownload.DownloadRepository;
import com.weldelio.antargyan.R;

// Starts the stored stream from the beginning ("Start" in the resume dialog); LiveVideoLoadTask resumes it
public class SessionAsyncTask extends AsyncTask<Void, Void, Void> {
    final LiveVideoPlayerActivity activity;

    public SessionAsyncTask(LiveVideoPlayerActivity liveVideoPlayerActivity) {
        this.activity = liveVideoPlayerActivity;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.downloadDialog = new ProgressDialog(this.activity);
        this.activity.downloadDialog.setMessage(this.activity.resources.getString(R.string.please_wait));
        this.activity.downloadDialog.setCancelable(false);
        this.activity.downloadDialog.show();
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            super.onPostExecute(result);
            this.activity.playUrl = this.activity.prefs.getString(DownloadRepository.decode(""), null);
            this.activity.startHlsPlayback(this.activity.playUrl);
            this.activity.startControlLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
