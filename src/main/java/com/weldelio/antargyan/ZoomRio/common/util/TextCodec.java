package com.weldelio.antargyan.ZoomRio.common.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TextCodec {


    public static String decode(String value) {
        return value;
    }
}
