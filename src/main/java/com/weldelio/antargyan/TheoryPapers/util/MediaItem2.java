package com.weldelio.antargyan.TheoryPapers.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class MediaItem2 {

    public static String decode(String value) {
        return value;
    }
}
