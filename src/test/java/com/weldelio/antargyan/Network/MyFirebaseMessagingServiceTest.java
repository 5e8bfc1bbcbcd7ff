package com.weldelio.antargyan.Network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.weldelio.antargyan.Activities.LauncherActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** A data message as FCM hands it over; the app's data keys are hidden, so "" carries the value. */
    static RemoteMessage push(String value) {
        return new RemoteMessage.Builder("app@fcm.googleapis.com")
                .setMessageId("m1")
                .addData("google.c.sender.id", "1234")
                .addData("", value)
                .build();
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    private static void receive(RemoteMessage message) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    @Test
    public void aPushWhileTheAppIsInFrontIsShownAndItsTapOpensTheLauncher() {
        receive(push("Maths class at five"));

        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("Maths class at five", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Serves one picture at /p.png on this machine. */
    private static HttpServer pictureServer() throws Exception {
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
        return server;
    }

    @Test
    public void aPushNamingAPictureShowsThePictureBig() throws Exception {
        HttpServer server = pictureServer();
        try {
            receive(push("http://127.0.0.1:" + server.getAddress().getPort() + "/p.png"));
        } finally {
            server.stop(0);
        }
        Notification n = notifications().get(0);
        assertNotNull("no big picture", n.extras.get(Notification.EXTRA_PICTURE));
    }

    /**
     * The other messaging service loads the picture with Picasso (from its provider's context) and shows it big in
     * its notification. It asks for the notification service by a hidden name (""): like the preferences seeded
     * under "", the test device answers that name with its notification service.
     */
    @Test
    public void aPushNamingAPictureToTheOtherServiceIsLoadedWithPicassoAndShown() throws Exception {
        ShadowContextImpl base = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        base.setSystemService("", RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        MyFireBaseMessagingServiceNew1 service = Robolectric.buildService(MyFireBaseMessagingServiceNew1.class).create().get();
        HttpServer server = pictureServer();
        try {
            service.onMessageReceived(push("http://127.0.0.1:" + server.getAddress().getPort() + "/p.png"));
            for (int i = 0; i < 100 && notifications().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
        } finally {
            server.stop(0);
            Reference.reachabilityFence(service); // Picasso holds the service's target weakly
        }
        Notification n = notifications().get(0);
        assertNotNull("no big picture", n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(LauncherActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aPushWhileTheAppIsAwayIsBroadcastAndPostsNothing() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.emptyList());
        List<Intent> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter(""));

        receive(push("Maths class at five"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals("Maths class at five", heard.get(0).getStringExtra(""));
        assertEquals(0, notifications().size());
    }

    @Test
    public void aMessageWithoutSenderIsIgnored() {
        receive(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("", "Maths class at five").build());
        assertEquals(0, notifications().size());
    }
}
