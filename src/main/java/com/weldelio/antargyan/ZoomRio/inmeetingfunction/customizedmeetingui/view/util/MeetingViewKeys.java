package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class MeetingViewKeys {


    public static String keyFor(String value) {
        return value;
    }
}
