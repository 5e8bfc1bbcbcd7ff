/*
 * Click handler for a DownloadAdapter row that first checks two device settings, showing a dialog
 * and stopping if either one matches. Otherwise it saves four fields of the item at position into
 * preferences and calls selectItem(position).
 */
package com.weldelio.antargyan.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.RioLiveSettings;
import com.weldelio.antargyan.R;

class SaveDownloadPrefsListener implements View.OnClickListener {
    final DownloadAdapter holder;
    final int position;

    SaveDownloadPrefsListener(DownloadAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // A global setting of 0 shows the auto-time text, and a secure setting of 1 (absent
            // counts as 0) shows the developer-option text. The global read throws if the setting
            // is missing, and the catch swallows that.
            if (Settings.Global.getInt(holder.activity.getContentResolver(), Choice.getKey("")) == 0) {
                holder.showAutoDateTimeDialog(holder.resources.getString(R.string.MainActivity_Auto_time));
                return;
            } else if (Settings.Secure.getInt(holder.activity.getContentResolver(), RioLiveSettings.getKey(""), 0) == 1) {
                holder.showMessageDialog(holder.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            }
            // The item's paused time, etag, state and range header are saved before selectItem
            // runs. An out-of-range position throws here and is caught, so nothing is saved.
            long pausedTime = holder.items.get(position).getPausedTime();
            String etag = holder.items.get(position).getEtag();
            int completedSize = holder.items.get(position).getState();
            String totalSize = holder.items.get(position).getRangeHeader();
            holder.prefsEditor.putLong(Choice.getKey(""), pausedTime);
            holder.prefsEditor.putInt(RioLiveSettings.getKey(""), completedSize);
            holder.prefsEditor.putString(Choice.getKey(""), etag);
            holder.prefsEditor.putString(RioLiveSettings.getKey(""), totalSize);
            holder.prefsEditor.apply();
            holder.selectItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
