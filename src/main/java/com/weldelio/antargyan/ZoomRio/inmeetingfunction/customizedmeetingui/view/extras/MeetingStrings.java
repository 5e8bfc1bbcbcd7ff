package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.extras;

// Holds hidden strings of the app: each method hands back the text it is given.
public class MeetingStrings {

    public static String decryptString(String value) {
        return value;
    }
}
