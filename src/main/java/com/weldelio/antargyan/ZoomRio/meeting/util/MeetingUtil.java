package com.weldelio.antargyan.ZoomRio.meeting.util;

// Holds hidden strings of the app: each method hands back the text it is given.
public class MeetingUtil {

    public static String decode(String value) {
        return value;
    }
}
