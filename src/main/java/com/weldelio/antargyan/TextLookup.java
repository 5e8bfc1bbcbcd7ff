package com.weldelio.antargyan;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TextLookup {

    public static String lookupText(String value) {
        return value;
    }
}
