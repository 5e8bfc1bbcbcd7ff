package com.weldelio.antargyan.Network;

// Holds hidden strings of the app: each method hands back the text it is given.
public class LabelResolver {

    public static String lookupText(String value) {
        return value;
    }
}
