package com.weldelio.antargyan.ZoomRio.common.config;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ConfigStrings {

    public static String decode(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
