package com.weldelio.antargyan.ZoomRio.support.intents;

// Holds hidden strings of the app: each method hands back the text it is given.
public class IntentStrings {

    public static String lookupString(String value) {
        return value;
    }
}
