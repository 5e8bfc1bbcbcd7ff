package com.weldelio.antargyan.OvanMediaEngineOnline;

// Holds hidden strings of the app: each method hands back the text it is given.
public class APP_VERSION_INFO {

    public static String decode(String value) {
        return value;
    }
}
