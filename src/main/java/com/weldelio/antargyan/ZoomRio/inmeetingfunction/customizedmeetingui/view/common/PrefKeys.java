package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.common;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PrefKeys {

    public static String decode(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String getDefaultText(String value) {
        return value;
    }
}
