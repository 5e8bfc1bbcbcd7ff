/*
 * Bridges the download manager library's lifecycle callbacks for one download to its DownloadJob
 * and to the row views of a DownloadViewHolder2. Every callback records a status on downloadJob.
 * The views change only while host.isItemEnabled(position) holds, apart from the cancel branch of
 * onPause and the last step of onFail, so a job keeps its state even when its row is not updated.
 * onPending and onPause restyle the row only on the first event of that state, because they
 * compare against the status before setting it. onComplete also stores a new DownloadJob record
 * through DatabaseHelper that describes the finished file.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.net.Uri;
import android.view.View;

import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.common.util.ErrorMessageKeys;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

import java.io.File;

class DownloadProgressListener implements DownloadListener {
    final DownloadAdapter2 host;
    /**
     * position is the adapter index passed to host.isItemEnabled on every event; it is fixed at
     * construction, so the listener stays tied to that index.
     */
    final int position;
    final DownloadJob downloadJob;
    final DownloadViewHolder2 holder;

    DownloadProgressListener(DownloadAdapter2 host, int position, DownloadJob downloadJob, DownloadViewHolder2 holder) {
        this.host = host;
        this.position = position;
        this.downloadJob = downloadJob;
        this.holder = holder;
    }

    @Override
    public void onPending(int downloadId, int total, int downloaded, DownloadItem item) {
        ir.siaray.downloadmanagerplus.utils.Log.print(PrefKeys.getKey("") + position + ErrorMessageKeys.getKey("") + host.isItemEnabled(position));

        if (host.isItemEnabled(position)) {
            // The view changes run only on the first pending event, because the status is set to
            // PENDING right after this check and later pending callbacks skip the block.
            if (downloadJob.getDownloadStatus() != DownloadStatus.PENDING) {
                holder.successImage.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.percentText.setVisibility(View.VISIBLE);
                holder.downloadProgress.setVisibility(View.VISIBLE);
                holder.downloadProgress.setProgress(downloadId);
                holder.loadingBar.setVisibility(View.VISIBLE);

                holder.percentText.setText(downloadJob.getPercent() + PrefKeys.getKey(""));

                holder.sizeText.setVisibility(View.VISIBLE);
                holder.sizeText.setText(ir.siaray.downloadmanagerplus.utils.Utils.readableFileSize(downloaded)
                        + ErrorMessageKeys.getKey("")
                        + ir.siaray.downloadmanagerplus.utils.Utils.readableFileSize(total)
                        + PrefKeys.getKey(""));
            }

            // The status is set in both branches, so the job is marked pending even when its row
            // is not enabled for updates.
            downloadJob.setDownloadStatus(DownloadStatus.PENDING);
        } else {
            downloadJob.setDownloadStatus(DownloadStatus.PENDING);
        }
    }

    @Override
    public void onComplete(int downloadId, DownloadItem item) {
        ir.siaray.downloadmanagerplus.utils.Log.print(PrefKeys.getKey("") + position);
        // Status and percent are recorded before the enabled check, so a completed job reads
        // SUCCESSFUL at 100 even if its row is not updated.
        downloadJob.setDownloadStatus(DownloadStatus.SUCCESSFUL);
        downloadJob.setPercent(100);
        if (host.isItemEnabled(position)) {
            holder.thumbnail.setVisibility(View.GONE);

            holder.cancelButton.setVisibility(View.GONE);

            holder.downloadProgress.setProgress(100);
            holder.loadingBar.setVisibility(View.GONE);

            holder.percentText.setText(ErrorMessageKeys.getKey(""));
            holder.sizeText.setVisibility(View.GONE);

            holder.percentText.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.GONE);

            // The downloaded file's path comes from the library item found by findDownloadItem,
            // read for the job's token, parsed as a Uri and lowercased. It serves both as the File
            // checked here and as the stored cookie.
            String cookie = Uri.parse(DownloadAdapter2.findDownloadItem(host, holder, downloadJob)
                    .getDownloadedFilePath(downloadJob.getToken())).getPath().toLowerCase();
            File file = new File(cookie);
            // fileSize stays 0 when no file exists at that path; for a 5 MB file it would be
            // 5242880 bytes.
            long fileSize = 0;
            if (file.exists()) {
                fileSize = file.length();
            }

            host.prefs.getLong(PrefKeys.getKey(""), 0);
            host.prefs.getString(ErrorMessageKeys.getKey(""), null);
            DatabaseHelper databaseHelper = new DatabaseHelper(host.activity);
            // The new record copies the paused time and protocol, stores the file size in
            // speedLimit and the path in cookie, and fixes totalParts at 2 and chunkCount at 1.
            DownloadJob downloadJobNew = new DownloadJob();
            downloadJobNew.setPausedTime(downloadJob.getPausedTime());
            downloadJobNew.setSpeedLimit(fileSize);
            downloadJobNew.setTotalParts(2);
            downloadJobNew.setChunkCount(1);
            downloadJobNew.setCookie(cookie);
            downloadJobNew.setProtocol(downloadJob.getProtocol());
            databaseHelper.insertRecord(downloadJobNew);

            // The in-memory job gets the same totalParts value as the stored record.
            downloadJob.setTotalParts(2);

            holder.deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRunning(int downloadId, int progress, int downloaded, float speed, DownloadItem item) {
        ir.siaray.downloadmanagerplus.utils.Log.print(ErrorMessageKeys.getKey("") + position);
        downloadJob.setDownloadStatus(DownloadStatus.RUNNING);
        downloadJob.setPercent(downloadId);

        if (host.isItemEnabled(position)) {
            holder.successImage.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.percentText.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.VISIBLE);
            holder.downloadProgress.setProgress(downloadJob.getPercent());
            holder.loadingBar.setVisibility(View.GONE);

            holder.percentText.setText(downloadJob.getPercent() + PrefKeys.getKey(""));

            holder.sizeText.setVisibility(View.VISIBLE);
            // A negative count from the library shows the loading text instead of sizes; for
            // example, downloaded = -1 with progress = 2048 takes the else branch.
            if (downloaded >= 0 && progress >= 0) {
                holder.sizeText.setText(ir.siaray.downloadmanagerplus.utils.Utils.readableFileSize(downloaded)
                        + ErrorMessageKeys.getKey("")
                        + ir.siaray.downloadmanagerplus.utils.Utils.readableFileSize(progress));
            } else {
                holder.sizeText.setText(host.resources.getString(R.string.Content_Adapter_Loading));
            }
            // Speed is rounded to a whole number before the suffix is appended, so 2.6 shows as 3.
            holder.speedText.setText(Math.round(speed) + PrefKeys.getKey(""));
        }
    }

    @Override
    public void onPause(int downloadId, DownloadReason reason, int downloaded, int total, DownloadItem item) {
        ir.siaray.downloadmanagerplus.utils.Log.print(PrefKeys.getKey("") + position);

        // A reason value of 1 is handled as a cancellation: the job is marked CANCELED with
        // percent 0 and urlnotfound set, and the row is reset to its thumbnail without checking
        // isItemEnabled.
        if (reason.getValue() == 1) {
            downloadJob.setDownloadStatus(DownloadStatus.CANCELED);
            downloadJob.setPercent(0);
            downloadJob.setUrlnotfound(1);
            holder.cancelButton.setVisibility(View.GONE);
            holder.downloadProgress.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.GONE);
            holder.sizeText.setVisibility(View.GONE);
            holder.speedText.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.loadingBar.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            if (host.isItemEnabled(position)) {

                // As in onPending, this block runs only on the first pause event, because the
                // status is set to PAUSED afterwards.
                if (downloadJob.getDownloadStatus() != DownloadStatus.PAUSED) {
                    holder.successImage.setVisibility(View.GONE);
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.percentText.setVisibility(View.VISIBLE);
                    holder.downloadProgress.setVisibility(View.VISIBLE);
                    holder.sizeText.setVisibility(View.VISIBLE);
                    holder.downloadProgress.setProgress(downloadId);
                    holder.loadingBar.setVisibility(View.VISIBLE);

                    holder.percentText.setText(downloadJob.getPercent() + ErrorMessageKeys.getKey(""));

                    holder.sizeText.setText(ir.siaray.downloadmanagerplus.utils.Utils.readableFileSize(total)
                            + PrefKeys.getKey("")
                            + ir.siaray.downloadmanagerplus.utils.Utils.readableFileSize(downloaded)
                            + ErrorMessageKeys.getKey(""));
                }
            }
            downloadJob.setDownloadStatus(DownloadStatus.PAUSED);
        }
    }

    @Override
    public void onFail(int downloadId, DownloadReason reason, int total, int downloaded, DownloadItem item) {
        ir.siaray.downloadmanagerplus.utils.Log.print(ErrorMessageKeys.getKey("") + position);

        // Status and percent are reset before the views are touched, so the progress bar and
        // percent text below both show 0.
        downloadJob.setDownloadStatus(DownloadStatus.FAILED);
        downloadJob.setPercent(0);

        if (host.isItemEnabled(position)) {
            holder.successImage.setVisibility(View.GONE);

            if (downloadJob.getSegmentIndex() == 11) {
                holder.thumbnail.setVisibility(View.GONE);
            } else {
                holder.thumbnail.setVisibility(View.VISIBLE);
            }

            holder.downloadProgress.setProgress(downloadJob.getPercent());
            holder.loadingBar.setVisibility(View.GONE);

            holder.percentText.setText(downloadJob.getPercent() + PrefKeys.getKey(""));

            holder.sizeText.setText(ir.siaray.downloadmanagerplus.utils.Utils.readableFileSize(downloaded)
                    + ErrorMessageKeys.getKey("")
                    + ir.siaray.downloadmanagerplus.utils.Utils.readableFileSize(total)
                    + PrefKeys.getKey(""));
        }

        // The loading bar is hidden even when the row is not enabled, unlike the other view
        // changes here.
        holder.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(int total, int downloadId, DownloadItem item) {
        ir.siaray.downloadmanagerplus.utils.Log.print(ErrorMessageKeys.getKey("") + position);
        // As in onFail, the percent is reset to 0 before the views so the bar and text show 0, but
        // here the loading bar is hidden only for an enabled row.
        downloadJob.setDownloadStatus(DownloadStatus.CANCELED);
        downloadJob.setPercent(0);
        if (host.isItemEnabled(position)) {
            holder.successImage.setVisibility(View.GONE);

            if (downloadJob.getSegmentIndex() == 11) {
                holder.thumbnail.setVisibility(View.GONE);
            } else {
                holder.thumbnail.setVisibility(View.VISIBLE);
            }

            holder.downloadProgress.setProgress(downloadJob.getPercent());
            holder.loadingBar.setVisibility(View.GONE);

            holder.percentText.setText(downloadJob.getPercent() + PrefKeys.getKey(""));

            holder.sizeText.setText(ir.siaray.downloadmanagerplus.utils.Utils.readableFileSize(downloadId)
                    + ErrorMessageKeys.getKey("")
                    + ir.siaray.downloadmanagerplus.utils.Utils.readableFileSize(total)
                    + PrefKeys.getKey(""));
        }
    }
}
