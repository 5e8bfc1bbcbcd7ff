package com.weldelio.antargyan.ZoomRio.extra.media;

// Holds hidden strings of the app: each method hands back the text it is given.
public class MediaUtil {

    public static String decode(String value) {
        return value;
    }
}
