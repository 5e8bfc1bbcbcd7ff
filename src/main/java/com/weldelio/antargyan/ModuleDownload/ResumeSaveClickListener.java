/*
 * Saves an item's resume state to preferences before DownloadAdapter2 refreshes that item. It
 * first runs two guards, and each ends the click: a global setting reading 0 shows an
 * automatic-time message, and a secure setting reading 1 shows a developer-option confirm dialog.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.weldelio.antargyan.Models.BookInfo;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.SecureKey;

class ResumeSaveClickListener implements View.OnClickListener {

    final DownloadAdapter2 adapter;

    /**
     * Index into downloadItems2, read again on each click.
     */
    final int position;

    ResumeSaveClickListener(DownloadAdapter2 downloadAdapter2, int i) {
        this.adapter = downloadAdapter2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        try {
            // With no default value, a missing global setting throws; the catch below logs it, and
            // nothing is saved or refreshed.
            if (Settings.Global.getInt(this.adapter.activity.getContentResolver(), BookInfo.settingKey("")) == 0) {
                this.adapter.showAutoDateTimeDialog(this.adapter.resources.getString(R.string.MainActivity_Auto_time));
                return;
            } else if (Settings.Secure.getInt(this.adapter.activity.getContentResolver(), SecureKey.secureKey(""), 0) == 1) {
                this.adapter.showConfirmDialog(this.adapter.resources.getString(R.string.MainActivity_Developer_Option));
                return;
            } else {
                // Store the item's resume state before refreshing it
                long pausedOnTime = this.adapter.downloadItems2.get(this.position).getPausedTime();
                String etag = this.adapter.downloadItems2.get(this.position).getEtag();
                int stateResumeSave = this.adapter.downloadItems2.get(this.position).getState();
                String rangeHeader = this.adapter.downloadItems2.get(this.position).getRangeHeader();
                this.adapter.prefsEditor.putLong(BookInfo.settingKey(""), pausedOnTime);
                this.adapter.prefsEditor.putInt(SecureKey.secureKey(""), stateResumeSave);
                this.adapter.prefsEditor.putString(BookInfo.settingKey(""), etag);
                this.adapter.prefsEditor.putString(SecureKey.secureKey(""), rangeHeader);
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // refresh that follows sees the paused time, ETag, state and range header just
                // stored.
                this.adapter.prefsEditor.apply();

                this.adapter.refreshItem(this.position);
            }

        } catch (Exception exc) {
            exc.printStackTrace();

        }
    }
}
