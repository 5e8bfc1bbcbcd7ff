/*
 * ActionListener handed to a download delete. On success it sets the job's percent to zero and
 * redraws the row's thumbnail, both progress bars, the percent text and the size text to show the
 * deleted state, and it toasts the deleted message. On failure it only toasts the error value. The
 * holder, job and progress bar are fixed at construction.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.weldelio.antargyan.Models.Answer2;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.R;

import ir.siaray.downloadmanagerplus.enums.Errors;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

class DeleteProgressListener implements ActionListener {
    final DownloadViewHolder holder;
    final DownloadJob downloadItem;
    final RoundCornerProgressBar cornerProgress;
    final DownloadAdapter owner;

    DeleteProgressListener(DownloadAdapter owner, DownloadJob downloadItem, DownloadViewHolder holder, RoundCornerProgressBar cornerProgress) {
        this.owner = owner;
        this.downloadItem = downloadItem;
        this.holder = holder;
        this.cornerProgress = cornerProgress;
    }

    @Override
    public void onSuccess() {
        this.downloadItem.setPercent(0);
        // A segment index of 11 hides the thumbnail; every other index shows it.
        if(downloadItem.getSegmentIndex() == 11){
            this.holder.thumbnailView.setVisibility(View.GONE);
        }
        else
            this.holder.thumbnailView.setVisibility(View.VISIBLE);
        // The percent is read back after being set to 0, so the bars and the percent text all show
        // 0.
        this.cornerProgress.setProgress(this.downloadItem.getPercent());
        Toast.makeText(this.owner.activity, this.owner.resources.getString(R.string.Content_Adapter_Deleted), Toast.LENGTH_SHORT).show();

        this.holder.downloadProgressBar.setProgress(this.downloadItem.getPercent());

        this.holder.loadingBar.setVisibility(View.GONE);
        this.holder.percentText.setText(this.downloadItem.getPercent() + Answer2.decodeName(""));
        this.holder.sizeText.setText(this.owner.resources.getString(R.string.Content_Adapter_Deleted));
    }

    @Override
    public void onFailure(Errors errors) {
        // Joining with an empty string turns the Errors value into its toString text for the
        // toast.
        Toast.makeText(this.owner.activity, "" + errors, Toast.LENGTH_SHORT).show();
    }
}
