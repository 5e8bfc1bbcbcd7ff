package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ContentRecord {

    public static String decodeText(String value) {
        return value;
    }
}
