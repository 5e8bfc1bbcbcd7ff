package com.weldelio.antargyan.ZoomRio.support.strings;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ErrorMessageKeys {


    public static String lookup(String value) {
        return value;
    }
}
