package com.weldelio.antargyan.ZoomRio.shared.format;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TimerStrings {

    public static String decode(String value) {
        return value;
    }
}
