package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui;

// Holds hidden strings of the app: each method hands back the text it is given.
public class DataKeys {

    public static String ALLATORIxDEMO(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String resolve(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
