/*
 * Click handler that starts the activity for the action from PrefKeys.getActionKey and then
 * dismisses the dialog it was given.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.weldelio.antargyan.Models.PrefKeys;

class DismissSettingsClickListener implements View.OnClickListener {
    final Dialog dialog;
    final DownloadAdapter2 host;

    DismissSettingsClickListener(DownloadAdapter2 downloadAdapter, Dialog dialog) {
        this.host = downloadAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            try {
                Intent intent = new Intent();
                intent.setAction(PrefKeys.getActionKey(""));
                host.activity.startActivity(intent);
                // Dismissed only after startActivity returns; if no activity handles the action,
                // the exception skips this line and the dialog stays open.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
