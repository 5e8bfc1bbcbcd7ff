package com.weldelio.antargyan.ZoomRio.text.codec;

// Holds hidden strings of the app: each method hands back the text it is given.
public class StringCodec {

    public static String decode(String value) {
        return value;
    }
}
