package com.weldelio.antargyan.OvanMediaEngineOnline;

// Holds hidden strings of the app: each method hands back the text it is given.
public class OvanObfuscationUtils {

    public static String decode(String value) {
        return value;
    }
}
