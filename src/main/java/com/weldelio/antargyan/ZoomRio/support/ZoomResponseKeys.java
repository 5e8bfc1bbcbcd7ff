package com.weldelio.antargyan.ZoomRio.support;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ZoomResponseKeys {

    public static String ALLATORIxDEMO(String value) {
        return value;
    }
}
