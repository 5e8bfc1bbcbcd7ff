package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class StringLabels {

    public static String labelOf(String value) {
        return value;
    }
}
