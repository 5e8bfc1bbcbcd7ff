/*
 * Receives Firebase Cloud Messaging data messages and turns them into system notifications.
 * onMessageReceived copies title and body from the data map into instance fields. If there is no
 * image URL, it shows a plain notification at once. If there is one, it posts a Picasso load to
 * the main thread through loadPicassoImage. showBigPictureNotification and showSimpleNotification
 * both read those shared fields, so the fields must be set before either runs. The other helpers
 * build notifications from explicit arguments and fetch pictures synchronously through
 * downloadBitmap.
 */
package com.weldelio.antargyan.Network;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.weldelio.antargyan.Activities.LauncherActivity;
import com.weldelio.antargyan.Models.PlaybackState;
import com.weldelio.antargyan.ModuleDownload.ModuleDataStore;
import com.weldelio.antargyan.R;
import com.weldelio.antargyan.database.DatabaseHelper;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyFireBaseMessagingServiceNew1 extends FirebaseMessagingService {

    /**
     * Passed as both the builder's channel id and the NotificationChannel id in
     * showIntentNotification and showImageIntentNotification. Those two uses must stay equal, or
     * the notification is posted to a channel that was never created.
     */
    public static final String DEFAULT_TEXT = "";
    SharedPreferences prefs;
    /**
     * Written by each onMessageReceived call and read by the two show methods that take no
     * arguments. A message without the matching key sets the field to null, because Map.get
     * returns null for absent keys.
     */
    String title;
    String body;
    DatabaseHelper store;
    private static final String EMPTY_TEXT = "";
    SharedPreferences.Editor editor;
    /**
     * loadBitmapAsync returns whatever this field holds at the moment it is called. It does not
     * wait for the thread it starts.
     */
    Bitmap fetchedBitmap = null;
    /**
     * A Picasso Target built around this service, created once when the service instance is
     * constructed.
     */
    Target picassoTarget = new BitmapTarget(this);

    /**
     * Posts notification id 1 using the current title and body fields, with the bitmap as both the
     * expanded big picture and the large icon. On Android O and later it first creates the
     * channel, using the same id the builder uses, so that channel exists when notify runs.
     * Creating a channel that already exists is allowed by the platform. Any exception, such as a
     * null manager, is printed and the notification is dropped.
     */
    final void showBigPictureNotification(Bitmap bitmap) {

        try {

            //show a notification
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmap);
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            // FLAG_IMMUTABLE supplies the mutability flag that PendingIntents need on Android 12
            // and later. With request code 0 and an equal intent, every notification here shares
            // one PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(ModuleDataStore.resolve(""));
            String NOTIFICATION_CHANNEL_ID = PlaybackState.resolve("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, ModuleDataStore.resolve(""), NotificationManager.IMPORTANCE_MAX);

                notificationChannel.setDescription(PlaybackState.resolve(""));
                notificationChannel.enableLights(true);
                notificationChannel.setVibrationPattern(new long[0]);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title).setAutoCancel(true)
                    .setSound(alarmSound)
                    .setContentText(body).setContentIntent(pendingIntent).setStyle(bigPictureStyle).setLargeIcon(bitmap).setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_MAX);
            // Id 1 is shared with showSimpleNotification, so each new message replaces the
            // previous notification instead of stacking.
            notificationManager.notify(1, notificationBuilder.build());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Follows the same channel setup, tap intent and id 1 as showBigPictureNotification, but adds
     * no style and no large icon. It is chosen when the message carries no image URL.
     */
    final void showSimpleNotification() {
        try {

            //show a notification

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(ModuleDataStore.resolve(""));
            String NOTIFICATION_CHANNEL_ID = PlaybackState.resolve("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, ModuleDataStore.resolve(""), NotificationManager.IMPORTANCE_MAX);

                notificationChannel.setDescription(PlaybackState.resolve(""));
                notificationChannel.enableLights(true);
                notificationChannel.setVibrationPattern(new long[0]);
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title).setAutoCancel(true)
                    .setSound(alarmSound)
                    .setContentText(body).setContentIntent(pendingIntent).setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_MAX);
            notificationManager.notify(1, notificationBuilder.build());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called on a Firebase worker thread for each incoming message. notificationCode is only
     * logged. A non-null imageUrl defers display to the main-thread load, so no notification
     * exists yet when this method returns. Any exception while reading the map or choosing the
     * path is printed and the message is dropped.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String notificationCode = remoteMessage.getData().get(PlaybackState.resolve(""));
        Log.i(ModuleDataStore.resolve(""), PlaybackState.resolve("") + notificationCode);

        try {

            title = remoteMessage.getData().get(ModuleDataStore.resolve(""));
            body = remoteMessage.getData().get(PlaybackState.resolve(""));
            String imageUrl = remoteMessage.getData().get(ModuleDataStore.resolve(""));
            String url = remoteMessage.getData().get(PlaybackState.resolve(""));
            // A new DatabaseHelper is built for every message and stored in the store field,
            // replacing the previous one.
            store = new DatabaseHelper(MyFireBaseMessagingServiceNew1.this);

            if (imageUrl != null) {
                loadPicassoImage(imageUrl);
            } else {
                showSimpleNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a notification whose tap opens LauncherActivity with the link as an extra, then
     * creates the channel on O and later and posts the notification as id 0. When imageUrl is
     * non-null, the picture is fetched synchronously by downloadBitmap. On the main thread that
     * fetch fails and a null bitmap is used. Unlike the id-1 methods, this one has no try/catch,
     * so builder or manager exceptions reach the caller.
     */
    private void showChannelNotification(String title, String body, String link, String imageUrl) {
        String channelId = ModuleDataStore.resolve("");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(createPendingIntent(link))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Add image if available
        if (imageUrl != null) {
            Bitmap bitmap = downloadBitmap(imageUrl); // Download the image
            // bigLargeIcon(null) hides the large icon while the notification is expanded, so the
            // image is not shown twice. A null bitmap from a failed download still reaches both
            // setters.
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon(null))
                    .setLargeIcon(bitmap);
        }

        // Create notification channel for Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, PlaybackState.resolve(""), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(ModuleDataStore.resolve(""));

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // Id 0 is shared with showPlainNotification, so the two replace each other. The id-1
        // notifications posted by the other methods stay separate.
        notificationManagerCompat.notify(0, builder.build());
    }

    /**
     * Tapping opens LauncherActivity through a TaskStackBuilder, which places the activity's
     * declared parents beneath it for back navigation. The id, title, body and imageUrl travel as
     * extras. The picture is fetched from imageUrl on the calling thread, and any failure in
     * building or posting is printed.
     */
    private void showIntentNotification(String title, String body, Bitmap bitmap, int id, String link, String imageUrl) {
        try {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.putExtra(PlaybackState.resolve(""), id);
            intent.putExtra(ModuleDataStore.resolve(""), title);
            intent.putExtra(PlaybackState.resolve(""), body);
            intent.putExtra(ModuleDataStore.resolve(""), imageUrl);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(intent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras. Older notifications that share it then open with the newest id, title and
            // body.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, DEFAULT_TEXT)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(pendingIntent);

            if (imageUrl != null) {
                Bitmap downloadedBitmap = downloadBitmap(imageUrl);
                builder.setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(downloadedBitmap)
                                .bigLargeIcon(null))
                        .setLargeIcon(downloadedBitmap);
            }

            // On O and later the channel is created from string resources and the notification is
            // posted through NotificationManager. Older versions post through
            // NotificationManagerCompat. In both cases the caller's id decides which earlier
            // notification is replaced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence channelName = getString(R.string.channel_name);
                String channelDescription = getString(R.string.channel_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(DEFAULT_TEXT, channelName, importance);
                channel.setDescription(channelDescription);

                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
                notificationManager.notify(id, builder.build());
            } else {
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
                notificationManagerCompat.notify(id, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the same notification as showIntentNotification, but takes no link parameter. Changes
     * to the extras, channel or PendingIntent must be made in both methods.
     */
    private void showImageIntentNotification(String title, String body, Bitmap bitmap, int id, String imageUrl) {
        try {
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.putExtra(PlaybackState.resolve(""), id);
            intent.putExtra(ModuleDataStore.resolve(""), title);
            intent.putExtra(PlaybackState.resolve(""), body);
            intent.putExtra(ModuleDataStore.resolve(""), imageUrl);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(intent);
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, DEFAULT_TEXT)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(pendingIntent);

            if (imageUrl != null) {
                Bitmap downloadedBitmap = downloadBitmap(imageUrl);
                builder.setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(downloadedBitmap)
                                .bigLargeIcon(null))
                        .setLargeIcon(downloadedBitmap);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence channelName = getString(R.string.channel_name);
                String channelDescription = getString(R.string.channel_description);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(DEFAULT_TEXT, channelName, importance);
                channel.setDescription(channelDescription);

                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
                notificationManager.notify(id, builder.build());
            } else {
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
                notificationManagerCompat.notify(id, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps a LauncherActivity intent that carries the link extra. FLAG_ACTIVITY_NEW_TASK is set
     * because the launch comes from a notification, not from an activity context. Request code 1
     * with FLAG_UPDATE_CURRENT makes every call share one PendingIntent whose link is overwritten
     * by the latest value.
     */
    private PendingIntent createPendingIntent(String link) {
        Intent intent = new Intent(this, LauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ModuleDataStore.resolve(""), link);
        return PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Works like showChannelNotification, except the channel id, name and description come from
     * PlaybackState.resolve instead of ModuleDataStore.resolve. Because both post id 0, each
     * replaces the other's notification.
     */
    private void showPlainNotification(String title, String body, String link, String imageUrl) {
        String channelId = PlaybackState.resolve("");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(createPendingIntent(link))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Add image if available
        if (imageUrl != null) {
            Bitmap bitmap = downloadBitmap(imageUrl); // Download the image
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon(null))
                    .setLargeIcon(bitmap);
        }

        // Create notification channel for Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, ModuleDataStore.resolve(""), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(PlaybackState.resolve(""));

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        notificationManagerCompat.notify(0, builder.build());
    }

    /**
     * Opens an HTTP connection on the calling thread, decodes the whole response into a Bitmap and
     * closes the stream through try-with-resources. It returns null in four cases: a malformed URL
     * or I/O error (printed), any other exception such as a network call on the main thread
     * (logged), or data that decodeStream cannot decode. Callers pass the result straight to the
     * picture style, so null means no image.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            try {
                URL downloadUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            Log.e(PlaybackState.resolve(""), ModuleDataStore.resolve("") + ex.getLocalizedMessage());
            return null;
        }
        return null;

    }

    /**
     * A null URL returns null and starts nothing. Otherwise it starts a new thread that runs
     * BitmapDownloadRunnable with this service and the URL, and returns immediately without
     * joining that thread.
     */
    private Bitmap loadBitmapAsync(String imageUrl) {
        if (imageUrl == null) {
            return null;
        }

        // Launch a new thread to fetch the bitmap
        Thread thread = new Thread(new BitmapDownloadRunnable(this, imageUrl));
        thread.start();

        return fetchedBitmap;
    }

    /**
     * A PicassoLoadTask built with this service and the URL is posted to a Handler on the main
     * looper. It therefore runs on the UI thread after onMessageReceived has returned. Only an
     * exception thrown while posting is caught here, and it is printed.
     */
    public void loadPicassoImage(String imageUrl) {
        try {
            Handler mainHandler = new Handler(Looper.getMainLooper());

            mainHandler.post(new PicassoLoadTask(MyFireBaseMessagingServiceNew1.this, imageUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
