package com.weldelio.antargyan.ZoomRio.common.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ZoomKeys {


    public static String key(String value) {
        return value;
    }
}
