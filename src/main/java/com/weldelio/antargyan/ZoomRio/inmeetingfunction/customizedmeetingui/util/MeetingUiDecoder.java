package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class MeetingUiDecoder {

    public static String decode(String value) {
        return value;
    }
}
