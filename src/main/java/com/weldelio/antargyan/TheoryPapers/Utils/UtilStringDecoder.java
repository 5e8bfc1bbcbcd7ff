package com.weldelio.antargyan.TheoryPapers.Utils;

// Holds hidden strings of the app: each method hands back the text it is given.
public class UtilStringDecoder {

    public static String decode(String value) {
        return value;
    }
}
