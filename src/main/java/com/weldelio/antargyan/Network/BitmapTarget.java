package com.weldelio.antargyan.Network;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso keeps only a weak reference to a target. The owner must hold this instance, or the
 * callbacks may never arrive.
 */
class BitmapTarget implements Target {
    final MyFireBaseMessagingServiceNew1 service;

    BitmapTarget(MyFireBaseMessagingServiceNew1 service) {
        this.service = service;
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        this.service.showBigPictureNotification(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
        // A failed load still posts a notification, just without the image.
        this.service.showSimpleNotification();
    }
}
