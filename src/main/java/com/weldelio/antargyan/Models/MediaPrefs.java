package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class MediaPrefs {

    public static String key(String value) {
        return value;
    }
}
