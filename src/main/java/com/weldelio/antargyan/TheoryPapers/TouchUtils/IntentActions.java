package com.weldelio.antargyan.TheoryPapers.TouchUtils;

// Holds hidden strings of the app: each method hands back the text it is given.
public class IntentActions {

    public static String ACTION(String value) {
        return value;
    }
}
