package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.json;

// Holds hidden strings of the app: each method hands back the text it is given.
public class JsonKeys {

    public static String decode(String value) {
        return value;
    }
}
