package com.weldelio.antargyan;

// Holds hidden strings of the app: each method hands back the text it is given.
public class AppStrings {

    public static String decode(String value) {
        return value;
    }

    public static String label(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String getValue(String value) {
        return value;
    }
}
