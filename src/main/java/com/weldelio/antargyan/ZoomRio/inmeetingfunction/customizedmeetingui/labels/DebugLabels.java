package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.labels;

// Holds hidden strings of the app: each method hands back the text it is given.
public class DebugLabels {

    public static String decode(String value) {
        return value;
    }

    public static String decodeLabel(String value) {
        return value;
    }
}
