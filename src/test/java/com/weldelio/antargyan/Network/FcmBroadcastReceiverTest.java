package com.weldelio.antargyan.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.weldelio.antargyan.Activities.LauncherActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The raw FCM broadcast of a notification message, as Google Play services delivers it. */
@RunWith(RobolectricTestRunner.class)
public class FcmBroadcastReceiverTest {

    private static Intent fcmNotification(String imageUrl) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("from", "1234");
        intent.putExtra("google.message_id", "m1");
        intent.putExtra("gcm.n.e", "1");
        intent.putExtra("gcm.n.title", "New class");
        intent.putExtra("gcm.n.body", "Physics at six");
        if (imageUrl != null) {
            intent.putExtra("gcm.n.image", imageUrl);
        }
        return intent;
    }

    private static List<Notification> waitForNotifications() throws InterruptedException {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
        }
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void aNotificationWithAPictureIsPostedWithThePictureAndOpensTheLauncher() throws Exception {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        List<Notification> posted;
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(fcmNotification("http://127.0.0.1:" + server.getAddress().getPort() + "/p.png"));
            shadowOf(Looper.getMainLooper()).idle();
            posted = waitForNotifications();
        } finally {
            server.stop(0);
        }
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("New class", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull("no big picture", n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(LauncherActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aPictureThatCannotBeFetchedStillPostsTheNotification() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(fcmNotification("http://127.0.0.1:1/none.png"));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = waitForNotifications();
        assertEquals(1, posted.size());
        assertNull(posted.get(0).extras.get(Notification.EXTRA_PICTURE));
    }
}
