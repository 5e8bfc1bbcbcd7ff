package com.weldelio.antargyan.TheoryPapers.keys;

// Holds hidden strings of the app: each method hands back the text it is given.
public class DisplayKeys {

    public static String get(String value) {
        return value;
    }
}
