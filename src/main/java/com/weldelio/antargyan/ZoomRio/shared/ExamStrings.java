package com.weldelio.antargyan.ZoomRio.shared;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ExamStrings {

    public static String decode(String value) {
        return value;
    }
}
