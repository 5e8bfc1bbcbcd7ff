package com.weldelio.antargyan.ZoomRio.ui;

// Holds hidden strings of the app: each method hands back the text it is given.
public class UiTextKeys {

    public static String ALLATORIxDEMO(String value) {
        return value;
    }
}
