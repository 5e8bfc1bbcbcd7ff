package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.constants;

// Holds hidden strings of the app: each method hands back the text it is given.
public class JsonKeys {

    public static String decodeString(String value) {
        return value;
    }
}
