package com.weldelio.antargyan.Network;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PermissionStrings {

    public static String decode(String value) {
        return value;
    }
}
