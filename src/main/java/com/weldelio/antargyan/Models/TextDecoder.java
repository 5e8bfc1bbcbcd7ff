package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TextDecoder {

    public static String decode(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String text(String value) {
        return value;
    }
}
