package com.weldelio.antargyan.Models;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TopicInfo {

    public static String decryptString(String value) {
        return value;
    }
}
