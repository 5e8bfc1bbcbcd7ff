package com.weldelio.antargyan;

// Holds hidden strings of the app: each method hands back the text it is given.
public class IntentActions {

    public static String decodeAction(String value) {
        return value;
    }
}
