package com.weldelio.antargyan.ZoomRio.shared.response;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ResponseStrings {

    public static String decode(String value) {
        return value;
    }
}
