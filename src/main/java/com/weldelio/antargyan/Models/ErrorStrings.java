package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ErrorStrings {

    public static String lookupString(String value) {
        return value;
    }
}
