package com.weldelio.antargyan.ZoomRio.util.constants;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ErrorMessageKeys {


    public static String decrypt(String value) {
        return value;
    }
}
