package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ModelText {

    public static String decodeText2(String value) {
        return value;
    }
}
