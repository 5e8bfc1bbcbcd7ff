package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class LinkCodec {

    public static String decodeString(String value) {
        return value;
    }
}
