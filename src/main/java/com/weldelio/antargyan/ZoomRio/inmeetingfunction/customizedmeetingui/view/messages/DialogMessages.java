package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.view.messages;

// Holds hidden strings of the app: each method hands back the text it is given.
public class DialogMessages {

    public static String decode(String value) {
        return value;
    }
}
