package com.weldelio.antargyan.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class LabelDecoder {

    public static String getLabel(String value) {
        return value;
    }
}
