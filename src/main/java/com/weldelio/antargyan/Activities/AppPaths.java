package com.weldelio.antargyan.Activities;

// Holds hidden strings of the app: each method hands back the text it is given.
public class AppPaths {

    public static String decode(String value) {
        return value;
    }

    public static String decodeCategory(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getText(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }
}
