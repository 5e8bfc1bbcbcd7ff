/*
 * Downloads a notification image with blocking network I/O, so it must run off the main thread,
 * then attaches it to the receiver's shared builder and posts; any failure still posts the
 * notification without it.
 */
package com.weldelio.antargyan.Network;

import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;

class BigPictureNotificationTask implements Runnable {
    final FcmBroadcastReceiver receiver;
    final String imageUrl;

    BigPictureNotificationTask(FcmBroadcastReceiver receiver, String imageUrl) {
        this.receiver = receiver;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            try (InputStream in = new URL(this.imageUrl).openConnection().getInputStream()) {
                // decodeStream returns null instead of throwing on undecodable data, so that case
                // posts with an empty picture.
                this.receiver.bitmap = BitmapFactory.decodeStream(in);
            }
            this.receiver.builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(this.receiver.bitmap));
            // Fixed id 0 replaces any earlier untagged notification with that id.
            this.receiver.notificationManager.notify(0, this.receiver.builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            // Fall back to posting the notification without the picture
            this.receiver.bitmap = null;
            this.receiver.notificationManager.notify(0, this.receiver.builder.build());
        }
    }
}
