package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.strings;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ViewStrings {


    public static String decode(String value) {
        return value;
    }
}
