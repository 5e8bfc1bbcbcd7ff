/*
 * Caches the views of one course row so an adapter can bind them without repeated lookups. Each
 * construction also replaces RecordSyncAdapter's static progressBar with this row's bar and gives
 * it a SpinKit Circle as its indeterminate drawable. As a result, that static field always refers
 * to the bar of the most recently created holder.
 */
package com.weldelio.antargyan.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.github.ybq.android.spinkit.style.Circle;
import com.weldelio.antargyan.R;

public class CourseViewHolder extends RecyclerView.ViewHolder {
    Button optionsButton;
    ImageView categoryImage;
    ImageView categoryImage2;
    TextView categoryName;
    TextView courseCountText;
    TextView serialKeyText;
    Button registerButton;
    TextView contactName;
    Button infoButton;
    Button livePlayButton;
    Button showContentButton;
    Button certificateButton;
    RoundCornerProgressBar percentageProgressBar;
    Button communityButton;

    public CourseViewHolder(View itemView) {
        super(itemView);
        optionsButton = itemView.findViewById(R.id.textViewOptions);
        categoryImage =  itemView.findViewById(R.id.categoryImageView);
        categoryImage2= itemView.findViewById(R.id.categoryImageView11);
        categoryName = itemView.findViewById(R.id.categoryName);
        courseCountText = itemView.findViewById(R.id.numberOfCourses);

        serialKeyText = itemView.findViewById(R.id.Serial_key_display);
        registerButton= itemView.findViewById(R.id.register_btn);
        contactName= itemView.findViewById(R.id.contact_name);
        infoButton = itemView.findViewById(R.id.info_p);
        livePlayButton = itemView.findViewById(R.id.live_play_btn);

        showContentButton= itemView.findViewById(R.id.show_content);
        certificateButton=itemView.findViewById(R.id.certificate_btn);
        percentageProgressBar =itemView.findViewById(R.id.progressbar_percentage);
        communityButton=itemView.findViewById(R.id.community);
        // This field is static and shared. The callbacks in this package hide
        // RecordSyncAdapter.progressBar, which after this line is the latest holder's bar, not
        // necessarily the bar of the row whose request finished.
        RecordSyncAdapter.progressBar =itemView.findViewById(R.id.progressBar);
        // Each holder gets its own Circle instance rather than sharing one animated drawable.
        Circle wanderingCubes = new Circle();
        RecordSyncAdapter.progressBar.setIndeterminateDrawable(wanderingCubes);
    }

}
