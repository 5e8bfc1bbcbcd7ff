package com.weldelio.antargyan.Network;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TextDecoder {

    public static String decodeText(String value) {
        return value;
    }
}
