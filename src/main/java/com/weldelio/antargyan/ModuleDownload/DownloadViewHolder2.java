/*
 * RecyclerView row holder for a download item. The constructor looks up each child view of the
 * inflated row once and keeps it in a field for the adapter to fill in. It also gives the row
 * spinner a SpinKit Circle as its indeterminate drawable. getDownloadListener returns the
 * downloadListener field, which no code in this class assigns, so it is null until set from
 * outside.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.akexorcist.roundcornerprogressbar.indeterminate.IndeterminateRoundCornerProgressBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.weldelio.antargyan.R;

import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;

public class DownloadViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Static, so all rows share one field, and each new holder overwrites it with its own spinner;
     * it always refers to the spinner of the most recently constructed holder.
     */
    public static ProgressBar progressSpinner;
    TextView speedText;
    TextView percentText;
    TextView lastPlayedText;
    TextView completionStatus;
    ImageView infoButton;
    TextView titleText;
    ImageView coverImage;
    TextView durationText;
    TextView sizeText;
    ImageView optionsButton;
    RoundCornerProgressBar percentProgress;
    ImageView playButton;
    ImageView thumbnail;
    ImageView thumbnailOverlay;
    ImageView cancelButton;
    RoundCornerProgressBar downloadProgress;
    ImageView deleteButton;
    IndeterminateRoundCornerProgressBar loadingBar;
    DownloadListener downloadListener;
    ImageView successImage;


    public DownloadViewHolder2(View itemView) {
        super(itemView);
        // findViewById returns null when the layout lacks an id, and the field then stays null.
        // Only progressSpinner is used at once, so a missing R.id.progressBar throws in this
        // constructor.
        durationText = itemView.findViewById(R.id.lecture_duration1);
        thumbnail = itemView.findViewById(R.id.iv_image);
        optionsButton = itemView.findViewById(R.id.textViewOptions);
        cancelButton = itemView.findViewById(R.id.imgCancelDownload);
        lastPlayedText = itemView.findViewById(R.id.last_played_at);
        completionStatus = itemView.findViewById(R.id.completion_status);
        thumbnailOverlay = itemView.findViewById(R.id.courseThumbnail_over);
        titleText = itemView.findViewById(R.id.title);
        loadingBar = itemView.findViewById(R.id.loading);
        downloadProgress = itemView.findViewById(R.id.progressbar);
        percentProgress = itemView.findViewById(R.id.progressbar_percentage);
        sizeText = itemView.findViewById(R.id.tv_size);
        speedText = itemView.findViewById(R.id.tv_speed);
        percentText = itemView.findViewById(R.id.tv_percent);
        coverImage = itemView.findViewById(R.id.courseThumbnail);
        successImage = itemView.findViewById(R.id.iv_image_sucess);
        playButton = itemView.findViewById(R.id.vod_play);
        infoButton = itemView.findViewById(R.id.long_info);
        deleteButton = itemView.findViewById(R.id.delete_file);
        progressSpinner = itemView.findViewById(R.id.progressBar);
        // Each holder creates its own Circle drawable for its spinner.
        Circle spin = new Circle();
        progressSpinner.setIndeterminateDrawable(spin);
    }

    // the listener the row's download reports to
    DownloadListener getDownloadListener() {
        return downloadListener;
    }
}
