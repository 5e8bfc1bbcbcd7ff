package com.weldelio.antargyan;

// Holds hidden strings of the app: each method hands back the text it is given.
public class AppConfig {

    public static String getMeetingAction(String value) {
        return value;
    }
}
