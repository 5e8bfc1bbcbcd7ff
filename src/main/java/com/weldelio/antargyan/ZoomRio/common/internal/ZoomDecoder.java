package com.weldelio.antargyan.ZoomRio.common.internal;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ZoomDecoder {

    public static String lookup(String value) {
        return value;
    }
}
