/*
 * Receives Firebase messages and routes them to NotificationHelper. onMessageReceived forwards any
 * message with a sender id to handleDataMessage, which reads four data fields and branches on
 * whether the app is in the foreground. processMessage is a separate path: it first records the
 * url and image in the database, then splits the same way. Both showNotification overloads replace
 * the shared notificationHelper field with a fresh instance.
 */
package com.weldelio.antargyan.Network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.weldelio.antargyan.Activities.LauncherActivity;
import com.weldelio.antargyan.Activities.NotificationActivity;
import com.weldelio.antargyan.Models.RatingDao;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.DataKeys;
import com.weldelio.antargyan.database.DatabaseHelper;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  private static final String LOG_TAG = "";
  private NotificationHelper notificationHelper;
  DatabaseHelper store ;
  String title;
  String body;

  /**
   * Map.get yields null for absent keys, and those nulls are passed along unchanged. Any exception
   * in either branch is logged with its message and swallowed.
   */
  private void handleDataMessage(RemoteMessage message) {
    try {

      String type = message.getData().get(DataKeys.resolve(""));
      String title = message.getData().get(RatingDao.resolve(""));
      String subtitle = message.getData().get(DataKeys.resolve(""));
      String category = message.getData().get(RatingDao.resolve(""));

      // check if the app is in foreground
      boolean isInForeground = NotificationHelper.isAppInForeground(getApplicationContext());
      // In the background it sends a local broadcast carrying the title and calls dispatch on a
      // new helper. In the foreground it shows a notification that opens LauncherActivity.
      if (!isInForeground) {
        // app is not in foreground

        Intent newIntent = new Intent("");
        newIntent.putExtra(DataKeys.resolve(""), title);
        LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);

        NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
        notificationHelper.dispatch();
      } else {
        // app is in foreground, show notification
        Intent intent = new Intent(getApplicationContext(), LauncherActivity.class);
        intent.putExtra(RatingDao.resolve(""), title);
        // Argument order matters here. type becomes the notification title, title becomes the
        // message, and subtitle fills the url parameter of the five-argument overload.
        showNotification(getApplicationContext(), type , title, intent, subtitle);
      }
    } catch (Exception ex) {
      Log.e(LOG_TAG, DataKeys.resolve("") + ex.getMessage());
    }
  }

  /**
   * Reads imageUrl and url from the message converted to an Intent, then shows a notification
   * where imageUrl is the title and url is the message. In the background it shows the
   * notification with the locally built intent and also calls dispatch. In the foreground the
   * notification opens NotificationActivity with both values as extras. A null message does
   * nothing, and any failure is printed.
   */
  public void processMessage(RemoteMessage message) {

    if (message != null) {

      try{

        Intent messageIntent = message.toIntent();
        String imageUrl = messageIntent.getStringExtra(DataKeys.resolve(""));
        Log.e(LOG_TAG, RatingDao.resolve("") + imageUrl);
        String url = messageIntent.getStringExtra(DataKeys.resolve(""));
        Log.e(LOG_TAG, RatingDao.resolve("") + url);
        store = new DatabaseHelper(MyFirebaseMessagingService.this);
        NotificationPayload eventLog1 = new NotificationPayload();
        eventLog1.setUrl(url);
        // The record starts with a count of 0. It is inserted before any notification, so it is
        // kept even if showing fails.
        eventLog1.setCount(0);
        eventLog1.setImage(imageUrl);
        store.insertRecord(eventLog1);

        // check if the app is in foreground
        boolean isInForeground = NotificationHelper.isAppInForeground(getApplicationContext());

        if (!isInForeground) {

          // app is not in foreground
          Intent newIntent = new Intent("");
          newIntent.putExtra(DataKeys.resolve(""), url);
          newIntent.putExtra(RatingDao.resolve(""), imageUrl);
          showNotification(getApplicationContext(), imageUrl, url, newIntent);
          NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
          notificationHelper.dispatch();
        } else {

          Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
          intent.putExtra(DataKeys.resolve(""), url);
          intent.putExtra(RatingDao.resolve(""), imageUrl);
          showNotification(getApplicationContext(), imageUrl, url, intent, "");

        }
      } catch (Exception ex) {
        try{
          ex.printStackTrace();
        } catch (Exception ex1) {
          ex1.printStackTrace();
        }

      }

    }

  }

  /**
   * Only messages with a non-null sender id are passed on. getFrom is logged for every message.
   */
  @Override
  public void onMessageReceived(RemoteMessage message) {
    Log.e(LOG_TAG, RatingDao.resolve("") + message.getFrom());

    if (message.getSenderId() != null)
      handleDataMessage(message);

  }

  /**
   * Wraps the map as one JSON object inside a one-element array; for example, a map holding a=1
   * becomes [{"a":"1"}].
   */
  private String toJsonString(Map<String, String> params) {
    JSONArray array = new JSONArray();
    JSONObject obj = new JSONObject(params);
    array.put(obj);
    return array.toString();
  }

  private void showNotification(Context context, String title, String message, Intent intent,String url) {
    notificationHelper = new NotificationHelper(context);
    // setFlags replaces any flags already on the intent. NEW_TASK is needed to start an activity
    // from a non-activity context, and CLEAR_TASK with it clears the existing task so the target
    // starts fresh.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    notificationHelper.show(title, message, intent, url);
  }

  private void showNotification(Context context, String title, String message, Intent intent) {
    notificationHelper = new NotificationHelper(context);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    notificationHelper.show(title, message, intent);
  }


}
