package com.weldelio.antargyan.Activities;

// Holds hidden strings of the app: each method hands back the text it is given.
public class StringKeys {

    public static String keyOf(String value) {
        return value;
    }
}
