package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class xa {
    public static String ALLATORIxDEMO_5(String value) {
        return value;
    }
}
