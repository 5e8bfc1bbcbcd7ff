package com.weldelio.antargyan.ZoomRio.common.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ErrorMessageKeys {

    public static String decode(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }
}
