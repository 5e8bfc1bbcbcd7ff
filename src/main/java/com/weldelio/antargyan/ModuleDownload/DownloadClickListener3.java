/*
 * Runs checks before opening an item. On click it reads a global setting and a secure setting, and
 * it calls openItem with the item, view holder and position only when the first is non-zero and
 * the second is not 1. Otherwise it shows the auto-time or developer-option message.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;

import com.weldelio.antargyan.Models.DownloadProgress;
import com.weldelio.antargyan.Models.GlobalSettingKeys;
import com.weldelio.antargyan.R;

class DownloadClickListener3 implements View.OnClickListener {
    final DownloadAdapter host;
    final DownloadProgress item;
    final DownloadViewHolder entry;
    final int position;
    @Override
    public void onClick(View v) {
        try {
            // Without a default, a missing global key throws. The catch swallows it, so no dialog
            // is shown and the item stays closed.
            int timeVal = android.provider.Settings.Global.getInt(host.activity.getContentResolver(), GlobalSettingKeys.lookupKey(""));

            if (timeVal == 0) {
                host.showAutoDateTimeDialog(host.resources.getString(R.string.MainActivity_Auto_time));
            } else {
                // The default of 0 makes a missing secure key count as off, letting openItem run.
                int value = android.provider.Settings.Secure.getInt(host.activity.getContentResolver(), DownloadRepository.lookup(""), 0);
                if (value == 1) {
                    host.showMessageDialog(host.resources.getString(R.string.MainActivity_Developer_Option));
                } else {
                    host.openItem(item, entry, position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DownloadClickListener3(DownloadAdapter host2, DownloadProgress item2, DownloadViewHolder entry2, int position2) {
        host = host2;
        item = item2;
        entry = entry2;
        position = position2;
    }
}
