package com.weldelio.antargyan.ZoomRio.ui;

// Holds hidden strings of the app: each method hands back the text it is given.
public class UiStrings {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String getBaseUrl(String value) {
        return value;
    }

    public static String getLabel(String value) {
        return value;
    }

    public static String getOpenAction(String value) {
        return value;
    }

    public static String label(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }

    public static String getText(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }
}
