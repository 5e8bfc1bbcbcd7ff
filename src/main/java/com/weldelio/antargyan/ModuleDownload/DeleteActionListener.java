/*
 * Receives the download manager's result for deleting one row of DownloadAdapter2. On success it
 * zeroes the job's percent and resets the row's thumbnail visibility, both progress bars, the
 * percent label and the size label to a deleted state, with a toast. On failure it toasts the
 * error value.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.utils.DisplayKeys;

import ir.siaray.downloadmanagerplus.enums.Errors;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

class DeleteActionListener implements ActionListener {

    final DownloadJob download;
    final RoundCornerProgressBar progressBar;
    final DownloadViewHolder2 holder;

    /**
     * Supplies the activity for toasts and the resources for the deleted string.
     */
    final DownloadAdapter2 owner;

    DeleteActionListener(DownloadAdapter2 owner, DownloadJob download, DownloadViewHolder2 holder, RoundCornerProgressBar progressBar) {
        this.owner=owner;
        this.download=download;
        this.holder=holder;
        this.progressBar=progressBar;

    }

    @Override
    public void onSuccess() {
        // The percent is reset before it is read back, so both bars and the label show 0.
        download.setPercent(0);
        // A segment index of 11 hides the thumbnail; every other value shows it.
        if (download.getSegmentIndex()==11){
            holder.thumbnail.setVisibility(View.GONE);
        }else {
            holder.thumbnail.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(download.getPercent());
        Toast.makeText(owner.activity, owner.resources.getString(R.string.Content_Adapter_Deleted), Toast.LENGTH_SHORT).show();
        holder.downloadProgress.setProgress(download.getPercent());
        holder.loadingBar.setVisibility(View.GONE);
        // The label is the percent followed by the DisplayKeys suffix, so after a delete it reads
        // 0 plus that suffix.
        holder.percentText.setText(download.getPercent()+DisplayKeys.key(""));
        holder.sizeText.setText(owner.resources.getString(R.string.Content_Adapter_Deleted));
    }

    @Override
    public void onFailure(Errors errors) {
        // Concatenating with "" turns the Errors value into its string form for the toast.
        Toast.makeText(owner.activity, ""+errors, Toast.LENGTH_SHORT).show();
    }
}
