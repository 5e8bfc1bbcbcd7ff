package com.weldelio.antargyan.ZoomRio.util.strings;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ConfigStrings {


    public static String decodeString(String value) {
        return value;
    }
}
