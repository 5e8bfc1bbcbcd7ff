package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ResponseMessageKeys {

    public static String lookupKey(String value) {
        return value;
    }
}
