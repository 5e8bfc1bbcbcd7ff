package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class LogStrings {

    public static String readText(String value) {
        return value;
    }
}
