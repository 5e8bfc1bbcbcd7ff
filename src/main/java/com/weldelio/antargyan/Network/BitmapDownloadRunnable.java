package com.weldelio.antargyan.Network;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runnable class to fetch the bitmap from the URL.
 */
class BitmapDownloadRunnable implements Runnable {
    final MyFireBaseMessagingServiceNew1 service;
    final String url;

    BitmapDownloadRunnable(MyFireBaseMessagingServiceNew1 service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Open the connection to the URL
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();

                // Decode the input stream into a bitmap
                service.fetchedBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
