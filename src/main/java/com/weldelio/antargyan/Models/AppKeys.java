package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class AppKeys {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeText(String value) {
        return value;
    }

    public static String getActionKey(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String getPrefKey(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
