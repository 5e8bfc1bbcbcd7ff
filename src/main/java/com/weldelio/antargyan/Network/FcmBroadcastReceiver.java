package com.weldelio.antargyan.Network;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.weldelio.antargyan.Activities.LauncherActivity;
import com.weldelio.antargyan.R;

/**
 * Receives the raw FCM broadcast of a notification message and posts the notification itself.
 * When the message names a picture, BigPictureNotificationTask fetches it on a worker thread and
 * posts the notification once it is there (or without it when the fetch fails). Data-only
 * messages are left to the messaging services.
 */
public class FcmBroadcastReceiver extends BroadcastReceiver {

    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    Bitmap bitmap;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }
            RemoteMessage.Notification notification = new RemoteMessage(extras).getNotification();
            if (notification == null) {
                return;
            }

            String channelId = context.getString(R.string.notification_channel_id);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(context.getString(R.string.channel_description));
                notificationManager.createNotificationChannel(channel);
            }

            Intent launchIntent = new Intent(context, LauncherActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody())
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            Uri imageUrl = notification.getImageUrl();
            if (imageUrl != null) {
                new Thread(new BigPictureNotificationTask(this, imageUrl.toString())).start();
            } else {
                notificationManager.notify(0, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
