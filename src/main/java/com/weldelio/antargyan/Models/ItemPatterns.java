package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ItemPatterns {

    public static String decrypt(String value) {
        return value;
    }
}
