/*
 * Launches an activity from an intent that carries only an action string, then dismisses the
 * dialog given at construction.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.ZoomRio.util.ZoomResponseKeys;

class StartActivityClickListener implements View.OnClickListener {

    final DownloadAdapter adapter;
    final Dialog dialog;
    StartActivityClickListener(DownloadAdapter adapter,Dialog dialog){
        this.adapter = adapter;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent();
            intent.setAction(ZoomResponseKeys.decodeString(""));
            adapter.activity.startActivity(intent);
            // Dismissal comes after the launch, so if startActivity throws, for example when no
            // app handles the action, the dialog stays open.
            dialog.dismiss();
        }
        catch (Exception e){
            try {
                e.printStackTrace();
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }

        }
    }
}
