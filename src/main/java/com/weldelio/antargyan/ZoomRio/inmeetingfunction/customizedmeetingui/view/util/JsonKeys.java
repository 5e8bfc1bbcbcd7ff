package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class JsonKeys {

    public static String jsonKey(String value) {
        return value;
    }
}
