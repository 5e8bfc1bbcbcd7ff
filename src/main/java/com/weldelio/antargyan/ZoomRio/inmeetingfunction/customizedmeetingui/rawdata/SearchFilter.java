package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

// Holds hidden strings of the app: each method hands back the text it is given.
public class SearchFilter {


    public static String decodeKey(String value) {
        return value;
    }
}
