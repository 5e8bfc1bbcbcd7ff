package com.weldelio.antargyan.Network;

// Holds hidden strings of the app: each method hands back the text it is given.
public class Constants {

    public static String ALLATORIxDEMO(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String resolve(String value) {
        return value;
    }
}
