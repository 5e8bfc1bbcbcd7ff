package com.weldelio.antargyan.ModuleDownload;

// Holds hidden strings of the app: each method hands back the text it is given.
public class DownloadStrings {

    public static String lookup(String value) {
        return value;
    }
}
