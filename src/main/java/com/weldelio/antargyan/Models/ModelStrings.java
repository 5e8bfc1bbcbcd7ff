package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ModelStrings {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
