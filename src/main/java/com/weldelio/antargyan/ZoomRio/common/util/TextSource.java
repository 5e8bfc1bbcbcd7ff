package com.weldelio.antargyan.ZoomRio.common.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TextSource {

    public static String text(String value) {
        return value;
    }
}
