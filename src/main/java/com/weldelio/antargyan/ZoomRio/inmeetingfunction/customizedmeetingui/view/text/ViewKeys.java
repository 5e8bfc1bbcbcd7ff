package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.text;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ViewKeys {


    public static String key(String value) {
        return value;
    }
}
