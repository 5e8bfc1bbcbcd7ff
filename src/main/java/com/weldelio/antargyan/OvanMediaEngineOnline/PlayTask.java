package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.weldelio.antargyan.R;

// Prepares the live screen: shows "please wait", then starts the watermark and display checks and fills the
// stream spinner, whose selection requests the stream
class PlayTask extends AsyncTask<Void, Void, Void> {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    PlayTask(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog = new ProgressDialog(activity);
        activity.loadingDialog.setMessage(activity.resources.getString(R.string.please_wait));
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.show();
    }

    @Override
    protected void onPostExecute(Void unused) {
        try {
            super.onPostExecute(unused);
            activity.startControlLayout.setVisibility(View.GONE);
            activity.startUiTimer();
            activity.startStatusPolling();
            activity.setupLanguageSpinner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
