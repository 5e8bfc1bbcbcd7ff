package com.weldelio.antargyan.ZoomRio.common.prefs;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PrefKeys {

    public static String value(String value) {
        return value;
    }
}
