package com.weldelio.antargyan.ZoomRio.keys;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ZoomResponseKeys {

    public static String lookup(String value) {
        return value;
    }
}
