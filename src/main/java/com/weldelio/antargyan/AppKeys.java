package com.weldelio.antargyan;

// Holds hidden strings of the app: each method hands back the text it is given.
public class AppKeys {

    public static String decodeString(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }
}
