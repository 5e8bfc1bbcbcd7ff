package com.weldelio.antargyan.ZoomRio.core.extra;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ExtraText {

    public static String decode(String value) {
        return value;
    }
}
