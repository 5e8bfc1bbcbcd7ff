package com.weldelio.antargyan.ZoomRio.support.messages;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ErrorMessageKeys {

    public static String ALLATORIxDEMO(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
