/*
 * Click handler that gates starting an exam on two device settings. If the global setting read
 * into autoTime is 0, it shows the owner's auto date/time dialog. Otherwise, if the secure setting
 * read into developerMode is 1, it shows a confirm dialog. Only when neither applies does it call
 * the owner's onBindItem with the job, view holder and position captured at construction.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.provider.Settings;
import android.view.View;

import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.Network.NotificationPayload;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.support.messages.ErrorMessageKeys;

class ExamStartClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        try {
            // With no default given, this read throws SettingNotFoundException when the key is
            // absent; the catch below prints it and no dialog or exam start follows.
            int autoTime = Settings.Global.getInt(
                    owner.activity.getContentResolver(),
                    ErrorMessageKeys.decode(""));
            if (autoTime == 0) {
                owner.showAutoDateTimeDialog(owner.resources.getString(R.string.MainActivity_Auto_time));
            }else {

                // This read defaults to 0, so a missing key counts as off and does not block the
                // exam.
                int developerMode = Settings.Secure.getInt(
                        owner.activity.getContentResolver(),
                        NotificationPayload.decode(""),
                        0);
                if (developerMode == 1 ) {
                    owner.showConfirmDialog(owner.resources.getString
                            (R.string.MainActivity_Developer_Option));
                }
                else {
                    owner.onBindItem(job,view,position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final DownloadAdapter2 owner;

    final DownloadJob job ;

    final DownloadViewHolder2 view;

    final int position;

    ExamStartClickListener(DownloadAdapter2 owner, DownloadJob job, DownloadViewHolder2 view,
                           int position) {
        super();
        this.owner = owner;
        this.job = job;
        this.view = view;
        this.position = position;
    }
}
