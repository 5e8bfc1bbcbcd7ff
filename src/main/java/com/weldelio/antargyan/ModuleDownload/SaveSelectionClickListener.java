/*
 * Click handler for one list position that stops while automatic time is off or developer options
 * are on, and otherwise saves the chosen item's id, type, title and path to preferences before
 * calling adapter.applySelection.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;

class SaveSelectionClickListener implements View.OnClickListener {
    final DownloadAdapter2 adapter;
    /**
     * Read at click time, so it refers to whatever item sits at this index in
     * adapter.downloadItems2 then; an index past the end throws and is caught below.
     */
    final int position;

    SaveSelectionClickListener(DownloadAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // Settings.Global.getInt without a default throws SettingNotFoundException when the
            // setting is absent, which ends in the catch and nothing happens.
            if (Settings.Global.getInt(adapter.activity.getContentResolver(), DataKeys.getKey("")) == 0) {
                adapter.showAutoDateTimeDialog(adapter.resources.getString(R.string.MainActivity_Auto_time));
            } else {
                // The default of 0 treats a missing setting as off, letting the save go ahead.
                int devSettings = Settings.Secure.getInt(adapter.activity.getContentResolver(), MeetingStrings.getKey(""), 0);
                if (devSettings == 1) {
                    adapter.showConfirmDialog(adapter.resources.getString(R.string.MainActivity_Developer_Option));
                } else {
                    long path_id = adapter.downloadItems2.get(position).getId();
                    String path_name = adapter.downloadItems2.get(position).getTitle();
                    int itemIndex = adapter.downloadItems2.get(position).getType();
                    String webServiceURL = adapter.downloadItems2.get(position).getPath();
                    adapter.prefsEditor.putLong(DataKeys.getKey(""), path_id);
                    adapter.prefsEditor.putInt(MeetingStrings.getKey(""), itemIndex);
                    adapter.prefsEditor.putString(DataKeys.getKey(""), path_name);
                    adapter.prefsEditor.putString(MeetingStrings.getKey(""), webServiceURL);
                    // apply writes to disk asynchronously, but the in-memory values are visible at
                    // once, so reads of these preferences right after already see them.
                    adapter.prefsEditor.apply();
                    adapter.applySelection(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
