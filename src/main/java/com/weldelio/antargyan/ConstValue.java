package com.weldelio.antargyan;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ConstValue {

    public static String lookupKey(String value) {
        return value;
    }
}
