package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PrefKeys {

    public static String decode(String value) {
        return value;
    }

    public static String getErrorMessageKey(String value) {
        return value;
    }

    public static String keyFor(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String prefKey(String value) {
        return value;
    }
}
