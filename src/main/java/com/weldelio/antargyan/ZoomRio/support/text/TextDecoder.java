package com.weldelio.antargyan.ZoomRio.support.text;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TextDecoder {


    public static String decode(String value) {
        return value;
    }
}
