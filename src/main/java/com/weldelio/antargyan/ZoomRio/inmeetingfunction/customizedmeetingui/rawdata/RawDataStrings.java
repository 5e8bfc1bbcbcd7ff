package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

// Holds hidden strings of the app: each method hands back the text it is given.
public class RawDataStrings {

    public static String getErrorKey(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
