package com.weldelio.antargyan.ZoomRio.keys.messages;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ErrorMessageKeys {

    public static String decryptText(String value) {
        return value;
    }
}
