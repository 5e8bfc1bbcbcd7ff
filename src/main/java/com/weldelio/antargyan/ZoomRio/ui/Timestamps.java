package com.weldelio.antargyan.ZoomRio.ui;

/**
 * Time source of the token request of ApiClient.
 */
final class Timestamps {

    private Timestamps() {
    }

    /** The current time in seconds since the epoch, as the request parameter wants it. */
    static String timestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }
}
