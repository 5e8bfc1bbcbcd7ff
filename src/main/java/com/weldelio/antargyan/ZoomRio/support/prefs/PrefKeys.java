package com.weldelio.antargyan.ZoomRio.support.prefs;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PrefKeys {

    public static String lookup(String value) {
        return value;
    }
}
