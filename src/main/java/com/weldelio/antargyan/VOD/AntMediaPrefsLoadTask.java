/*
 * Shows a blocking wait dialog, then, back on the UI thread, reads a stream address from the
 * activity's preferences, starts playback and sets up the speed spinner. The background step does
 * no work, so the task only runs its pre- and post-execute steps in order. Those steps read and
 * write the activity's fields directly, so resources, prefs, startControlLayout and planMode must
 * be ready before execute is called.
 */
package com.weldelio.antargyan.VOD;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;

public class AntMediaPrefsLoadTask extends AsyncTask<Void, Void, Void> {
    final AntMediaLiveVideoPlayerActivity activity;

    public AntMediaPrefsLoadTask(AntMediaLiveVideoPlayerActivity antMediaLiveVideoPlayerActivity) {
        this.activity = antMediaLiveVideoPlayerActivity;
    }

    @Override 
    protected Void doInBackground(Void... voidArr) {
        return null;
    }

    @Override 
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog goes into the activity's loadingDialog field because this task never
        // dismisses it itself.
        this.activity.loadingDialog = new ProgressDialog(this.activity);
        this.activity.loadingDialog.setMessage(this.activity.resources.getString(R.string.please_wait));
        this.activity.loadingDialog.setCancelable(false);
        this.activity.loadingDialog.show();
    }

    @Override 
    protected void onPostExecute(Void result) {
        try {
            super.onPostExecute(result);
            // With no value for the key, mediaSourceUrl becomes null and that null is passed to
            // playStream.
            this.activity.mediaSourceUrl = this.activity.prefs.getString(MeetingStrings.decode(""), null);
            this.activity.playStream(this.activity.mediaSourceUrl);
            this.activity.startControlLayout.setVisibility(View.GONE);
            // Only plan mode 2 looks at the API level: below Android M (23) it uses
            // setupSpeedSpinner, otherwise initSpeedSpinner. Every other mode uses
            // setupSpeedSpinner.
            if (this.activity.planMode == 2) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    this.activity.setupSpeedSpinner();
                } else {
                    this.activity.initSpeedSpinner();
                }
            } else {
                this.activity.setupSpeedSpinner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
