package com.weldelio.antargyan.ZoomRio.support;

// Holds hidden strings of the app: each method hands back the text it is given.
public class SupportStringDecoder {

    public static String decode(String value) {
        return value;
    }
}
