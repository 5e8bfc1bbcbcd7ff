package com.weldelio.antargyan.Network;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runnable class to fetch the bitmap from the URL.
 */
class BitmapFetcher implements Runnable {
    final MyFireBaseMessagingServiceNew service;
    final String url;

    BitmapFetcher(MyFireBaseMessagingServiceNew mfbmsn, String url) {
        service = mfbmsn;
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
                service.bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
