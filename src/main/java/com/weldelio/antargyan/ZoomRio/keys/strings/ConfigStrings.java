package com.weldelio.antargyan.ZoomRio.keys.strings;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ConfigStrings {


    public static String configString(String value) {
        return value;
    }
}
