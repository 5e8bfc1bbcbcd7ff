/*
 * Runs checks before a download. On click it reads two device settings and calls
 * handleDownloadClick for the bound view holder and item only when both checks pass. A global
 * value of 0 shows the auto date and time dialog instead. A secure value of 1 shows the
 * developer-option message.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

import com.weldelio.antargyan.Models.CommonKeys;
import com.weldelio.antargyan.Models.DownloadProgress;
import com.weldelio.antargyan.Models.SystemSettingKeys;
import com.weldelio.antargyan.R;

class DownloadCheckListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final DownloadViewHolder viewHolder;
    final DownloadProgress item;
    @Override
    public void onClick(View v) {
        try {
            // Global getInt without a default throws when the key is absent. The catch then prints
            // the error, so nothing is shown and the download does not start.
            int timeVal = android.provider.Settings.Global.getInt(adapter.activity.getContentResolver(), SystemSettingKeys.lookupKey(""));

            if (timeVal == 0) {
                adapter.showAutoDateTimeDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
            } else {
                // This read passes a default of 0, so a missing secure key counts as off and lets
                // the download proceed.
                int value = android.provider.Settings.Secure.getInt(adapter.activity.getContentResolver(), CommonKeys.lookupKey(""), 0);
                if (value == 1) {
                    adapter.showMessageDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
                } else {
                    adapter.handleDownloadClick(viewHolder, item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DownloadCheckListener(DownloadAdapter adapter2, DownloadViewHolder viewHolder2, DownloadProgress item2) {
        adapter = adapter2;
        viewHolder = viewHolder2;
        item = item2;
    }
}
