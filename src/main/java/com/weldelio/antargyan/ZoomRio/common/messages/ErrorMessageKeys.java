package com.weldelio.antargyan.ZoomRio.common.messages;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ErrorMessageKeys {

    public static String lookup(String value) {
        return value;
    }

    public static String value(String value) {
        return value;
    }
}
