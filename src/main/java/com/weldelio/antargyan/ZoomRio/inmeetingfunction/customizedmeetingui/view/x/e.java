package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.x;

// Holds hidden strings of the app: each method hands back the text it is given.
public class e {
    public static String ALLATORIxDEMO_4(String value) {
        return value;
    }
}
