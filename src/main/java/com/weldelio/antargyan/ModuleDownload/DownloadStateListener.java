/*
 * Receives the download library's callbacks for one list item and mirrors each into the
 * DownloadJob model and, when the row is visible, into that row's views. Every callback sets the
 * model's status, and four of the six also set its percent, so a row bound again later can be
 * redrawn from the model. On completion it measures the downloaded file and saves a new
 * DownloadJob record through DatabaseHelper, with the file path as its cookie and the file length
 * as its speed limit. The position and holder are fixed at construction, and view updates are
 * gated on adapter.isPositionVisible(position).
 */
package com.weldelio.antargyan.ModuleDownload;

import android.net.Uri;
import android.view.View;

import com.weldelio.antargyan.R;
import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.Models.DownloadJob;
import com.weldelio.antargyan.ZoomRio.util.ZoomResponseKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;
import ir.siaray.downloadmanagerplus.utils.Log;
import ir.siaray.downloadmanagerplus.utils.Utils;

import java.io.File;

class DownloadStateListener implements DownloadListener {
    final DownloadAdapter adapter;
    /**
     * Adapter position captured when the listener was created; it is used only for the visibility
     * check and for log text.
     */
    final int position;
    final DownloadJob item;
    /**
     * The row's views; apart from one loading-bar write in onFail, every view write is skipped
     * unless the position is visible.
     */
    final DownloadViewHolder holder;

    DownloadStateListener(DownloadAdapter adapter, int i, DownloadJob downloadJob, DownloadViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = i;
        this.item = downloadJob;
        this.holder = viewHolder;
    }

    @Override
    public void onPause(int percent, DownloadReason downloadReason, int current, int total, DownloadItem downloadItem) {
        Log.print(Choice.decodeString("") + position);
        // Because the status is set to PAUSED only after this check, repeated pause callbacks
        // redraw the row on the first one only.
        if (adapter.isPositionVisible(position) && item.getDownloadStatus() != DownloadStatus.PAUSED) {
            holder.playButton.setVisibility(View.GONE);
            holder.thumbnailView.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.VISIBLE);
            holder.downloadProgressBar.setVisibility(View.VISIBLE);
            holder.sizeText.setVisibility(View.VISIBLE);
            holder.downloadProgressBar.setProgress(percent);
            holder.loadingBar.setVisibility(View.VISIBLE);
            // The bar uses the callback's percent, but the text uses the model's percent, which
            // onPause does not change, so the text keeps the last running value.
            holder.percentText.setText(item.getPercent() + ZoomResponseKeys.decodeString(""));
            holder.sizeText.setText(Utils.readableFileSize(total) + Choice.decodeString("") + Utils.readableFileSize(current) + ZoomResponseKeys.decodeString(""));
        }
        item.setDownloadStatus(DownloadStatus.PAUSED);
    }

    @Override
    public void onComplete(int id, DownloadItem downloadItem) {
        Log.print(Choice.decodeString("") + position);
        item.setDownloadStatus(DownloadStatus.SUCCESSFUL);
        // Percent is forced to 100 whatever the last running value was, e.g. 97.
        item.setPercent(100);
        if (adapter.isPositionVisible(position)) {
            holder.thumbnailView.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.downloadProgressBar.setProgress(100);
            holder.loadingBar.setVisibility(View.GONE);
            holder.percentText.setText(ZoomResponseKeys.decodeString(""));
            holder.sizeText.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.GONE);
            holder.downloadProgressBar.setVisibility(View.GONE);
            // The saved path comes from the adapter's item lookup via the job token; it is parsed
            // as a URI, reduced to its path and lowercased before being used as both File path and
            // cookie.
            String path = Uri.parse(adapter.findDownloadItem(this.holder, item).getDownloadedFilePath(item.getToken())).getPath().toLowerCase();
            File file = new File(path);
            long j = 0;
            if (file.exists()) {
                // The length stays 0 when the file is missing, so the record is still saved, with
                // a zero size.
                j = file.length();
            }
            adapter.prefs.getLong(Choice.decodeString(""), 0L);
            adapter.prefs.getString(ZoomResponseKeys.decodeString(""), null);
            DatabaseHelper db = new DatabaseHelper(adapter.activity);
            DownloadJob job = new DownloadJob();
            job.setPausedTime(item.getPausedTime());
            job.setSpeedLimit(j);
            // The saved record gets totalParts 2 and chunkCount 1, and the in-memory item is also
            // set to totalParts 2 so it matches the stored record.
            job.setTotalParts(2);
            job.setChunkCount(1);
            job.setCookie(path);
            job.setProtocol(item.getFileSuffix());
            db.saveDownloadJob(job);
            item.setTotalParts(2);
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel(int i, int j, DownloadItem downloadItem) {
        Log.print(ZoomResponseKeys.decodeString("") + position);
        item.setDownloadStatus(DownloadStatus.CANCELED);
        item.setPercent(0);
        if (adapter.isPositionVisible(position)) {
            holder.playButton.setVisibility(View.GONE);
            // A segmentIndex of 11 keeps the thumbnail hidden after cancel; any other value shows
            // it again.
            if (item.getSegmentIndex() == 11) {
                holder.thumbnailView.setVisibility(View.GONE);
            } else {
                holder.thumbnailView.setVisibility(View.VISIBLE);
            }
            holder.downloadProgressBar.setProgress(item.getPercent());
            holder.loadingBar.setVisibility(View.GONE);
            holder.percentText.setText(item.getPercent() + Choice.decodeString(""));
            holder.sizeText.setText(Utils.readableFileSize(j) + ZoomResponseKeys.decodeString("") + Utils.readableFileSize(i) + Choice.decodeString(""));
        }
    }

    @Override
    public void onRunning(int i, int i2, int i3, float f, DownloadItem downloadItem) {
        Log.print(ZoomResponseKeys.decodeString("") + position);
        item.setDownloadStatus(DownloadStatus.RUNNING);
        item.setPercent(i);
        if (adapter.isPositionVisible(position)) {
            holder.playButton.setVisibility(View.GONE);
            holder.thumbnailView.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.percentText.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.downloadProgressBar.setVisibility(View.VISIBLE);
            holder.downloadProgressBar.setProgress(item.getPercent());
            holder.loadingBar.setVisibility(View.GONE);
            holder.percentText.setText(item.getPercent() + Choice.decodeString(""));
            holder.sizeText.setVisibility(View.VISIBLE);
            // If either size is negative, e.g. -1, the loading string replaces the size text.
            if (!(i2 < 0 || i3 < 0)) {
                holder.sizeText.setText(Utils.readableFileSize(i3) + ZoomResponseKeys.decodeString("") + Utils.readableFileSize(i2));
            } else {
                holder.sizeText.setText(adapter.resources.getString(R.string.Content_Adapter_Loading));
            }
            // The float speed is rounded to the nearest whole number for display, e.g. 12.6
            // becomes 13.
            this.holder.speedText.setText(Math.round(f) + Choice.decodeString(""));
        }
    }

    @Override
    public void onPending(int i, int i2, int i3, DownloadItem downloadItem) {
        Log.print(Choice.decodeString("") + position + ZoomResponseKeys.decodeString("") + adapter.isPositionVisible(position));
        // Same first-callback gate as onPause: the row is redrawn only when the status was not
        // already PENDING, and the status is set afterwards.
        if (adapter.isPositionVisible(position) && item.getDownloadStatus() != DownloadStatus.PENDING) {
            holder.playButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.VISIBLE);
            holder.downloadProgressBar.setVisibility(View.VISIBLE);
            holder.downloadProgressBar.setProgress(i);
            holder.loadingBar.setVisibility(View.VISIBLE);
            holder.percentText.setText(item.getPercent() + Choice.decodeString(""));
            holder.sizeText.setVisibility(View.VISIBLE);
            holder.sizeText.setText(Utils.readableFileSize(i3) + ZoomResponseKeys.decodeString("") + Utils.readableFileSize(i2) + Choice.decodeString(""));
        }
        item.setDownloadStatus(DownloadStatus.PENDING);
    }

    @Override
    public void onFail(int percent, DownloadReason downloadReason, int current, int total, DownloadItem downloadItem) {
        Log.print(ZoomResponseKeys.decodeString("") + position);
        item.setDownloadStatus(DownloadStatus.FAILED);
        item.setPercent(0);
        if (adapter.isPositionVisible(position)) {
            holder.playButton.setVisibility(View.GONE);
            if (item.getSegmentIndex() == 11) {
                holder.thumbnailView.setVisibility(View.GONE);
            } else {
                holder.thumbnailView.setVisibility(View.VISIBLE);
            }
            holder.downloadProgressBar.setProgress(item.getPercent());
            holder.loadingBar.setVisibility(View.GONE);
            holder.percentText.setText(item.getPercent() + Choice.decodeString(""));
            holder.sizeText.setText(Utils.readableFileSize(total) + ZoomResponseKeys.decodeString("") + Utils.readableFileSize(current) + Choice.decodeString(""));
        }
        // Hidden even when the row is not visible, unlike the view writes inside the check above.
        holder.loadingBar.setVisibility(View.GONE);
    }
}
