package com.weldelio.antargyan.ZoomRio.support.internal;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ZoomStringDecoder {

    public static String decode(String value) {
        return value;
    }
}
