package com.weldelio.antargyan.TheoryPapers.TouchUtils;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TouchStrings {

    public static String decode(String value) {
        return value;
    }
}
