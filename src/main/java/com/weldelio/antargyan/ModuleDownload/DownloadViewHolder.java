/*
 * Holds the views of one download list row, looked up once from the inflated item layout so
 * binding code can reuse them without repeated findViewById calls.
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

public class DownloadViewHolder extends RecyclerView.ViewHolder {
    ImageView thumbnailView, cancelButton, glassCover;
    TextView lectureDurationText, lastPlayedTime, lastPlayedText;
    TextView itemTitle;
     ImageView optionsIcon;
    IndeterminateRoundCornerProgressBar loadingBar;
    RoundCornerProgressBar downloadProgressBar, progressBar2;
    TextView sizeText, speedText, percentText;
    ImageView streamIcon, downloadedIcon, playButton, viewDetailsIcon, deleteButton;
    /**
     * Static, so every new holder overwrites it and it ends up pointing at the spinner of the most
     * recently created row; DateCheckTask shows it through this shared reference.
     */
    public static ProgressBar progressBar3;
     /**
      * Not assigned in this class; it is left for the code that binds the row.
      */
     DownloadListener downloadListener;
    public DownloadViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the layout lacks that id, and the declared field type must
        // match the layout's view class or the assignment throws ClassCastException.
        lectureDurationText = itemView.findViewById(R.id.lecture_duration1);
        thumbnailView = itemView.findViewById(R.id.iv_image);
        cancelButton = itemView.findViewById(R.id.imgCancelDownload);
        lastPlayedText = itemView.findViewById(R.id.last_played_at);
        lastPlayedTime = itemView.findViewById(R.id.completion_status);
        glassCover = itemView.findViewById(R.id.courseThumbnail_over);
        itemTitle = itemView.findViewById(R.id.title);
        optionsIcon = itemView.findViewById(R.id.textViewOptions);
        loadingBar = itemView.findViewById(R.id.loading);
        downloadProgressBar = itemView.findViewById(R.id.progressbar);
        progressBar2 = itemView.findViewById(R.id.progressbar_percentage);
        sizeText = itemView.findViewById(R.id.tv_size);
        speedText = itemView.findViewById(R.id.tv_speed);
        percentText = itemView.findViewById(R.id.tv_percent);
        streamIcon = itemView.findViewById(R.id.courseThumbnail);
        downloadedIcon = itemView.findViewById(R.id.iv_image_sucess);
        playButton = itemView.findViewById(R.id.vod_play);
        viewDetailsIcon = itemView.findViewById(R.id.long_info);
        deleteButton = itemView.findViewById(R.id.delete_file);
        progressBar3 = itemView.findViewById(R.id.progressBar);
        Circle doubleBounce = new Circle();
        // Replaces the default indeterminate drawable with a SpinKit Circle animation; this line
        // throws if the layout has no view with id progressBar.
        progressBar3.setIndeterminateDrawable(doubleBounce);

    }
}
