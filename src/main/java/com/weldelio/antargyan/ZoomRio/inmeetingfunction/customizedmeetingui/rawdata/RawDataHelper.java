package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

// Holds hidden strings of the app: each method hands back the text it is given.
public class RawDataHelper {

    public static String decryptString(String value) {
        return value;
    }
}
