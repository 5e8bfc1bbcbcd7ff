package com.weldelio.antargyan.RocketChat;

import static org.junit.Assert.assertEquals;

import com.google.firebase.messaging.RemoteMessage;
import com.weldelio.antargyan.Models.NotificationRecord;
import com.weldelio.antargyan.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aLiveClassPushIsStoredForTheInbox() {
        RemoteMessage message = new RemoteMessage.Builder("app@fcm.googleapis.com")
                .setMessageId("m1")
                .addData("", "Live class starts now")
                .build();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);

        NotificationRecord[] inbox = new DatabaseHelper(RuntimeEnvironment.getApplication()).getNotifications();
        assertEquals(1, inbox.length);
        assertEquals("Live class starts now", inbox[0].getTitle());
    }
}
