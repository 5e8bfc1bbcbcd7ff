package com.weldelio.antargyan.ModuleDownload;

// Holds hidden strings of the app: each method hands back the text it is given.
public class DownloadItem {


    public static String decode(String value) {
        return value;
    }
}
