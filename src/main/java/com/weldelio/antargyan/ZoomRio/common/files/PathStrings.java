package com.weldelio.antargyan.ZoomRio.common.files;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PathStrings {

    public static String lookup(String value) {
        return value;
    }
}
