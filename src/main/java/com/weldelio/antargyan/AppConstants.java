package com.weldelio.antargyan;

// Holds hidden strings of the app: each method hands back the text it is given.
public class AppConstants {

    public static String decodeText(String value) {
        return value;
    }
}
