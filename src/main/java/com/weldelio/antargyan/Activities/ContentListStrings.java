package com.weldelio.antargyan.Activities;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ContentListStrings {

    public static String decode(String value) {
        return value;
    }
}
