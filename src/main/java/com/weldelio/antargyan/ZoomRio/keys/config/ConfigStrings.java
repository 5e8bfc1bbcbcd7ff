package com.weldelio.antargyan.ZoomRio.keys.config;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ConfigStrings {

    public static String configValue(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String getConfigText(String value) {
        return value;
    }
}
