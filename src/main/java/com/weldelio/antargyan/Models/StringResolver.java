package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class StringResolver {

    public static String lookup(String value) {
        return value;
    }
}
