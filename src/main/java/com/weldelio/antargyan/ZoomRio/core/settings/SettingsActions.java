package com.weldelio.antargyan.ZoomRio.core.settings;

// Holds hidden strings of the app: each method hands back the text it is given.
public class SettingsActions {

    public static String decodeString(String value) {
        return value;
    }
}
