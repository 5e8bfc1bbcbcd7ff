package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TextKeys {

    public static String lookupText(String value) {
        return value;
    }
}
