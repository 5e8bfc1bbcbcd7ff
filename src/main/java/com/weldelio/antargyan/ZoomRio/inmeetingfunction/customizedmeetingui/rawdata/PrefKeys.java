package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PrefKeys {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String key(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String separator(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }

    public static String textOf(String value) {
        return value;
    }
}
