package com.weldelio.antargyan.Network;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ResponseKeys {

    public static String lookupString(String value) {
        return value;
    }
}
