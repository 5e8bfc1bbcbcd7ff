package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.m;

// Holds hidden strings of the app: each method hands back the text it is given.
public class JsonKeys {

    public static String lookup(String value) {
        return value;
    }
}
