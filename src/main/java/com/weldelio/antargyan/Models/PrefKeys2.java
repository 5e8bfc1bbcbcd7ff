package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PrefKeys2 {

    public static String ALLATORIxDEMO_4(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String keyOf(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String resolveFour(String value) {
        return value;
    }
}
