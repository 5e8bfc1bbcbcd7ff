package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui;

// Holds hidden strings of the app: each method hands back the text it is given.
public class UiKeys {


    public static String key(String value) {
        return value;
    }
}
