package com.weldelio.antargyan.ZoomRio;

// Holds hidden strings of the app: each method hands back the text it is given.
public class Common {

    public static class Config {

        public static class ConfigStrings {

            public static String lookup(String value) {
                return value;
            }
        }
    }
}
