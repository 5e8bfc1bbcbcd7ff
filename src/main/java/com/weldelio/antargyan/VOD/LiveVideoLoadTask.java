/*
 * Shows a non-cancelable wait dialog. Then, on the UI thread, it reads the saved play address from
 * preferences into playUrl, starts playback and hides the start controls. The background step is
 * empty, so only the order matters, and the activity's resources, prefs and startControlLayout
 * must exist before execute.
 */
package com.weldelio.antargyan.VOD;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.weldelio.antargyan.ModuleDownload.DownloadRepository;
import com.weldelio.antargyan.R;

public class LiveVideoLoadTask extends AsyncTask<Void, Void, Void> {
    final LiveVideoPlayerActivity activity;

    public LiveVideoLoadTask(LiveVideoPlayerActivity liveVideoPlayerActivity) {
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
            // If the key is missing, playUrl becomes null and is passed to startPlayback
            // unchanged.
            this.activity.playUrl = this.activity.prefs.getString(DownloadRepository.decode(""), null);
            this.activity.startPlayback(this.activity.playUrl);
            this.activity.startControlLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
