package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.helper;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PrefKeys {


    public static String getKey(String value) {
        return value;
    }
}
