package com.weldelio.antargyan.ModuleDownload;

// Holds hidden strings of the app: each method hands back the text it is given.
public class STORAGE_LOCATION {

    public static String decode(String value) {
        return value;
    }
}
