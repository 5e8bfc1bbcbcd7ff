package com.weldelio.antargyan.ZoomRio.util.text;

// Holds hidden strings of the app: each method hands back the text it is given.
public class KeyDecoder {


    public static String text(String value) {
        return value;
    }
}
