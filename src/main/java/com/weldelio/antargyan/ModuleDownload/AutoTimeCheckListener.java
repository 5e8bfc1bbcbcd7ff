/*
 * Handles a click on a DownloadAdapter2 row by putting the download options behind two device
 * settings. A global setting equal to 0 shows the auto-time dialog. A secure setting equal to 1
 * shows the confirm dialog with the developer-option text. Only when neither applies does
 * host.showDownloadOptions run for the stored holder and job.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Models.KeyStrings;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

class AutoTimeCheckListener implements View.OnClickListener {
    final DownloadAdapter2 host;
    final DownloadViewHolder2 holder;
    final DownloadJob downloadItem;

    AutoTimeCheckListener(DownloadAdapter2 host, DownloadViewHolder2 holder, DownloadJob downloadItem) {
        this.host = host;
        this.holder = holder;
        this.downloadItem = downloadItem;
    }

    @Override
    public void onClick(View v) {
        try {
            // Settings.Global.getInt without a default throws when the setting is absent, and the
            // catch below swallows that, so neither a dialog nor the options appear. The secure
            // read passes 0 as its default, so an absent setting there lets the click through.
            if (Settings.Global.getInt(host.activity.getContentResolver(), KeyStrings.getKey("")) == 0) {
                host.showAutoDateTimeDialog(host.resources.getString(R.string.MainActivity_Auto_time));
                return;
            } else if (Settings.Secure.getInt(host.activity.getContentResolver(), PrefKeys.getKey(""), 0) == 1) {
                host.showConfirmDialog(host.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            host.showDownloadOptions(holder, downloadItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
