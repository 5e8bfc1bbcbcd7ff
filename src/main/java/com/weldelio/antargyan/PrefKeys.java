package com.weldelio.antargyan;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PrefKeys {


    public static String decode(String value) {
        return value;
    }
}
