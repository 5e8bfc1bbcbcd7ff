package com.weldelio.antargyan.utils;

// Holds hidden strings of the app: each method hands back the text it is given.
public class DisplayKeys {

    public static String key(String value) {
        return value;
    }
}
