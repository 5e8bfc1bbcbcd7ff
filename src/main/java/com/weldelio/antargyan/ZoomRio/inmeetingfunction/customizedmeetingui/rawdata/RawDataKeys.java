package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

// Holds hidden strings of the app: each method hands back the text it is given.
public class RawDataKeys {

    public static String decode(String value) {
        return value;
    }

    public static String decodeCategory(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String rawKey(String value) {
        return value;
    }
}
