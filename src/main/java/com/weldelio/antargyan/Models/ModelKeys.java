package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ModelKeys {

    public static String ALLATORIxDEMO_5(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String getActionName(String value) {
        return value;
    }

    public static String keyName(String value) {
        return value;
    }
}
