package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ModelTags {

    public static String decodeName(String value) {
        return value;
    }
}
