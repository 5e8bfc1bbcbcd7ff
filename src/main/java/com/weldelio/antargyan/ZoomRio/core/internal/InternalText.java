package com.weldelio.antargyan.ZoomRio.core.internal;

// Holds hidden strings of the app: each method hands back the text it is given.
public class InternalText {

    public static String decode(String value) {
        return value;
    }
}
