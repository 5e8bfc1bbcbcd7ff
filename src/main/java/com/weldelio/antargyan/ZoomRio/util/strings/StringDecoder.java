package com.weldelio.antargyan.ZoomRio.util.strings;

// Holds hidden strings of the app: each method hands back the text it is given.
public class StringDecoder {


    public static String decode(String value) {
        return value;
    }
}
