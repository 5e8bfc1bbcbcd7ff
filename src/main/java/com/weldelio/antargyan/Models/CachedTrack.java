package com.weldelio.antargyan.Models;

/**
 * A cached audio track with the seconds already played.
 */
public class CachedTrack {
    double seconds;

    public double getSeconds() {
        return seconds;
    }

    public void setSeconds(double seconds) {
        this.seconds = seconds;
    }
}
