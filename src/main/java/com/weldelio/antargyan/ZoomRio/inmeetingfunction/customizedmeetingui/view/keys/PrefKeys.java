package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PrefKeys {

    public static String decodeKey(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }
}
