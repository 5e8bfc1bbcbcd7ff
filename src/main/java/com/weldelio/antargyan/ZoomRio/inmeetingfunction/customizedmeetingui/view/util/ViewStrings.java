package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ViewStrings {


    public static String get(String value) {
        return value;
    }
}
