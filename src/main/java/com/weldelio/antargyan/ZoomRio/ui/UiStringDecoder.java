package com.weldelio.antargyan.ZoomRio.ui;

// Holds hidden strings of the app: each method hands back the text it is given.
public class UiStringDecoder {

    public static String decode(String value) {
        return value;
    }
}
