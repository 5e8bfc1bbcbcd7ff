package com.weldelio.antargyan.Network;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TagResolver {

    public static String lookup(String value) {
        return value;
    }
}
