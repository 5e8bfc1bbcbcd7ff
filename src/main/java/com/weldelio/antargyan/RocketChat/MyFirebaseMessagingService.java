/*
 * Handles incoming Firebase Cloud Messaging messages. onMessageReceived hands each message to
 * showNotification, which reads the title and body from the message's intent extras and saves them
 * as a NotificationPayload through DatabaseHelper. It then posts a notification that opens
 * LauncherActivity, with an optional large picture downloaded from the "picture" data field. On
 * Android O and later a channel is created before notify is called. Both methods catch and print
 * every exception, so a failed message never reaches the Firebase caller.
 */
package com.weldelio.antargyan.RocketChat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.weldelio.antargyan.Activities.LauncherActivity;
import com.weldelio.antargyan.Activities.RootUtil;
import com.weldelio.antargyan.Network.NotificationHelper;
import com.weldelio.antargyan.Network.NotificationPayload;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    DatabaseHelper databaseHelper;

    private static final String logTag = "Firebase Cloud Messaging";

    /**
     * The data key holding a picture URL; the same key names the extra passed on to
     * LauncherActivity.
     */
    public static final String FCM_PARAM = "picture";
    private static final String emptyKey ="";
    /**
     * Always true after the static block, so the manager null checks never throw, and a null
     * manager fails at the call instead and is caught at the end.
     */
    private final static boolean assertionsOff;
    /**
     * Per service instance: it starts at 0 for each new instance and grows by one per posted
     * notification.
     */
    private int notificationCount = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try
        {
            super.onMessageReceived(remoteMessage);

            Map<String, String> data = remoteMessage.getData();

            Log.d(RootUtil.decode(""), remoteMessage.getFrom());

            showNotification(remoteMessage, data);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNotification(RemoteMessage remoteMessage, Map<String, String> data){
        try{
            // A new helper is created for each message instead of being kept across calls.
            databaseHelper = new DatabaseHelper(this);
            // toIntent exposes the message's fields as string extras, which is where the title and
            // body are read from.
            Intent intent = remoteMessage.toIntent();
            String NotificationTitle = intent.getStringExtra(PrefKeys.decode(""));
            String NotificationMessage = intent.getStringExtra(RootUtil.decode(""));

            String imageURL=remoteMessage.getData().get(PrefKeys.decode(""));
            // If the image key is missing, new URL(null) throws MalformedURLException, which is an
            // IOException, so it is printed and the method carries on.
            try {
                URLConnection connection= new URL(imageURL).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    Bitmap bitmap= BitmapFactory.decodeStream(in);
                }
            } catch (IOException e1) {
                System.out.println(e1);
            }

            // The record is saved, with a count of 0, before the notification is built, so it is
            // stored even if a later step fails.
            NotificationPayload notificationPayload = new NotificationPayload();
            notificationPayload.setImage(NotificationMessage);
            notificationPayload.setCount(0);
            notificationPayload.setTitle(NotificationTitle);
            databaseHelper.insertRecord(notificationPayload);

            //This bundle will be sent to the activity, which will be launched
            Bundle bundle = new Bundle();

            //Fetching the picture param to pass to the activity
            bundle.putString(FCM_PARAM, data.get(FCM_PARAM));

            //Creating an intent for home activity
            //pass bundle to the activity which will be launched
            Intent homeIntent = new Intent(this, LauncherActivity.class);
            homeIntent.putExtras(bundle);

            //Creating a pending intent
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            //Creating a notification builder object
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                    .setContentTitle(NotificationTitle)
                    .setContentText(NotificationMessage)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)
                    .setContentInfo(RootUtil.decode(""))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setColor(ResourcesCompat.getColor(getResources(), R.color.color_for_blue, null))
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setNumber(++notificationCount)
                    .setSmallIcon(R.drawable.ic_notification);

            //Creating a big picture notification
            try {
                // A null or empty value skips the big picture style, and the notification shows
                // only title and text.
                String picture_url = data.get(FCM_PARAM);
                if (picture_url != null && !"".equals(picture_url)) {
                    URL url = new URL(picture_url);
                    Bitmap bigPicture;
                    // try-with-resources closes the download stream even when decoding fails.
                    try (InputStream in = url.openConnection().getInputStream()) {
                        bigPicture = BitmapFactory.decodeStream(in);
                    }
                    builder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bigPicture)
                            .setSummaryText(NotificationMessage));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
            notificationHelper.show();

            //Getting notification manager
            NotificationManager manager = (NotificationManager) getSystemService(PrefKeys.decode(""));

            //if the Android SDK version is Oreo or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not make a second channel, so
                // calling this for every message is allowed.
                NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_id), emptyKey, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(logTag);
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{});
                if (!assertionsOff && manager == null) throw new AssertionError();
                manager.createNotificationChannel(notificationChannel);
            }

            //Notifying the notification
            if (!assertionsOff && manager == null) throw new AssertionError();
            // Every message uses id 0, so each new notification replaces the one before. The
            // number set from notificationCount still goes up: the first message shows 1, the
            // second 2.
            manager.notify(0, builder.build());
        }
        catch (Exception e) {
            // Failures in storing, downloading or posting are printed here, and no notification is
            // shown for that message.
            e.printStackTrace();
        }
    }

    static {
        assertionsOff = true;
    }
}
