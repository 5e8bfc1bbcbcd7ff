/*
 * Plain field holder for one list row's card, text, image and progress views; it has no behaviour,
 * and callers set and read the fields directly.
 */
package com.weldelio.antargyan.adapters;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public class ListItemViewHolder {
    MaterialCardView cardView;
    ImageView actionImage;
    public TextView subtitleText;
    public ImageView badgeImage;
    public TextView durationText;
    ImageView thumbnailImage;
    TextView titleText;
    ProgressBar progressBar;
    ImageView iconImage;
    ImageView playImage;
}
