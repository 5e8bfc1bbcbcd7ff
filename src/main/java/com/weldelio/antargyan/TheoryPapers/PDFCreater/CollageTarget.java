/*
 * Glide target that turns each loaded bitmap into a CollageView and adds it to one page's
 * FlexboxLayout. The view is sized to a cell of the page grid taken from the builder's current
 * page size and its column and row counts.
 */
package com.weldelio.antargyan.TheoryPapers.PDFCreater;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SizeF;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.weldelio.antargyan.TheoryPapers.TouchUtils.ScrollTouchListener;

class CollageTarget extends CustomTarget<Bitmap> {
        final CollageBuilder builder;
        final FlexboxLayout layout;


        CollageTarget(CollageBuilder builder, FlexboxLayout layout) {
            this.builder = builder;
            this.layout = layout;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            CollageView imageView = new CollageView(builder.host);

            // Passes touches on the image to the builder's scroll view.
            imageView.setOnTouchListener(new ScrollTouchListener(builder.scrollView));

            // Cell box, for example: screenWidth 1080 and columnCount 2 give (1080-300)/2 = 390 px
            // wide. columnCount and rowCount must be non-zero.
            SizeF imgSize = builder.scaledSize(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    (builder.screenWidth - 300) / builder.columnCount,
                    (builder.screenHeight - 300) / builder.rowCount
            );

            FlexboxLayout.LayoutParams params =
                    new FlexboxLayout.LayoutParams(
                            (int) imgSize.getWidth(),
                            (int) imgSize.getHeight()
                    );
            // The 15 px margins on every side are added outside the cell size when the flexbox
            // wraps items.
            params.setMargins(15, 15, 15, 15);

            imageView.setLayoutParams(params);
            imageView.setBackgroundColor(Color.RED);

            imageView.setImageBitmap(bitmap);
            // FIT_XY fills the view; for a non-square image the box already matches the image's
            // aspect ratio, so the image is not distorted.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            layout.addView(imageView);
        }

        /**
         * Views already added keep their bitmap; nothing is removed when the load is cleared.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {}
    }
