package com.weldelio.antargyan.ZoomRio.support.paths;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PathStrings {

    public static String lookupString(String value) {
        return value;
    }
}
