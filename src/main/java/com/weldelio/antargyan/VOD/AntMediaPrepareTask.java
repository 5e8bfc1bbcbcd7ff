/*
 * Shows a non-cancelable wait dialog, then plays the activity's current mediaSourceUrl on the UI
 * thread; the background step is empty. Unlike the prefs-based load task, it stores the dialog in
 * progressDialog and does not reread the address, so mediaSourceUrl must already be set.
 */
package com.weldelio.antargyan.VOD;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.weldelio.antargyan.R;

public class AntMediaPrepareTask extends AsyncTask<Void, Void, Void> {
    final AntMediaLiveVideoPlayerActivity activity;

    public AntMediaPrepareTask(AntMediaLiveVideoPlayerActivity antMediaLiveVideoPlayerActivity) {
        this.activity = antMediaLiveVideoPlayerActivity;
    }

    @Override 
    protected Void doInBackground(Void... voidArr) {
        return null;
    }

    @Override 
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage(this.activity.resources.getString(R.string.please_wait));
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
    }

    @Override 
    protected void onPostExecute(Void result) {
        try {
            super.onPostExecute(result);
            // A null or unplayable address is passed through, and any exception is only printed.
            this.activity.playStream(this.activity.mediaSourceUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
