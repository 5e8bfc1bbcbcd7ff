package com.weldelio.antargyan.ZoomRio.ui;

// Holds hidden strings of the app: each method hands back the text it is given.
public class UiTextDecoder {

    public static String text(String value) {
        return value;
    }
}
