package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.misc;

// Holds hidden strings of the app: each method hands back the text it is given.
public class MeetingStrings {

    public static String readText(String value) {
        return value;
    }
}
