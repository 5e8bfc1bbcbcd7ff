package com.weldelio.antargyan.ZoomRio.common.prefs;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PrefCodec {

    public static String decodeString(String value) {
        return value;
    }
}
