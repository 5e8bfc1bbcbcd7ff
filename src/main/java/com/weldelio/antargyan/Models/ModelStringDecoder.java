package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ModelStringDecoder {
    public static String decode(String value) {
        return value;
    }
}
