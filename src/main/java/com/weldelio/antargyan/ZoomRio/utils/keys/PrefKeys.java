package com.weldelio.antargyan.ZoomRio.utils.keys;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PrefKeys {

    public static String getDirName(String value) {
        return value;
    }
}
