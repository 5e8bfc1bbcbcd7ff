package com.weldelio.antargyan.ZoomRio.common.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ConfigStrings {

    public static String decodeText(String value) {
        return value;
    }
}
