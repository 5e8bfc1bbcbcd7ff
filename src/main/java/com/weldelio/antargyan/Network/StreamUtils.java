package com.weldelio.antargyan.Network;

// Holds hidden strings of the app: each method hands back the text it is given.
public class StreamUtils {

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }
}
