package com.weldelio.antargyan.ZoomRio.sdk.constants;

// Holds hidden strings of the app: each method hands back the text it is given.
public class Rio_ZoomVideoSDKConstants {


    public static String decode(String value) {
        return value;
    }
}
