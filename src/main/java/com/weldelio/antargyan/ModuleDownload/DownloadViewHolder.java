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

public class DownloadViewHolder extends RecyclerView.ViewHolder {
    ImageView videoThumbnail, cancelDownload, glassCover;
    TextView lectureDurationText, lastPlayedTime, lastPlayedText;
    TextView itemTitle;
     ImageView optionsIcon;
    IndeterminateRoundCornerProgressBar progressBar;
    RoundCornerProgressBar progressBar1, progressBar2;
    TextView sizeTextView, speedTextView, percentageTextView;
    ImageView streamIcon, downloadedIcon, deleteIcon, viewDetailsIcon, deleteFileIcon;
    public static ProgressBar progressBar3;
     DownloadListener downloadListener;
    public DownloadViewHolder(View itemView) {
        super(itemView);
        lectureDurationText = itemView.findViewById(R.id.lecture_duration1);
        videoThumbnail = itemView.findViewById(R.id.iv_image);
        cancelDownload = itemView.findViewById(R.id.imgCancelDownload);
        lastPlayedText = itemView.findViewById(R.id.last_played_at);
        lastPlayedTime = itemView.findViewById(R.id.completion_status);
        glassCover = itemView.findViewById(R.id.courseThumbnail_over);
        itemTitle = itemView.findViewById(R.id.title);
        optionsIcon = itemView.findViewById(R.id.textViewOptions);
        progressBar = itemView.findViewById(R.id.loading);
        progressBar1 = itemView.findViewById(R.id.progressbar);
        progressBar2 = itemView.findViewById(R.id.progressbar_percentage);
        sizeTextView = itemView.findViewById(R.id.tv_size);
        speedTextView = itemView.findViewById(R.id.tv_speed);
        percentageTextView = itemView.findViewById(R.id.tv_percent);
        streamIcon = itemView.findViewById(R.id.courseThumbnail);
        downloadedIcon = itemView.findViewById(R.id.iv_image_sucess);
        deleteIcon = itemView.findViewById(R.id.vod_play);
        viewDetailsIcon = itemView.findViewById(R.id.long_info);
        deleteFileIcon = itemView.findViewById(R.id.delete_file);
        progressBar3 = itemView.findViewById(R.id.progressBar);
        Circle doubleBounce = new Circle();
        progressBar3.setIndeterminateDrawable(doubleBounce);

    }
}
