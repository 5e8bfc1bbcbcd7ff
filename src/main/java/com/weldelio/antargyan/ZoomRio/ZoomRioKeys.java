package com.weldelio.antargyan.ZoomRio;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ZoomRioKeys {

    public static class Prefs {

        public static class PrefKeys {

            public static String lookupString(String value) {
                return value;
            }
        }
    }

    public static class Store {

        public static class PrefKeys {

            public static String decode(String value) {
                return value;
            }
        }
    }

    public static class ZoomResponseKeys {

        public static String getKey(String value) {
            return value;
        }

        public static String key(String value) {
            return value;
        }

        public static String lookup(String value) {
            return value;
        }

        public static String lookupString(String value) {
            return value;
        }
    }

    public static class config {

        public static class ConfigStrings {

            public static String lookup(String value) {
                return value;
            }
        }
    }

    public static class messages {

        public static class ErrorMessageKeys {

            public static String decode(String value) {
                return value;
            }
        }
    }

    public static class prefs {

        public static class PrefKeys {

            public static String decode(String value) {
                return value;
            }

            public static String lookupKey(String value) {
                return value;
            }
        }
    }

    public static class strings {

        public static class ConfigStrings {

            public static String configKey(String value) {
                return value;
            }

            public static String decodeText(String value) {
                return value;
            }

            public static String get(String value) {
                return value;
            }
        }

        public static class ErrorMessageKeys {

            public static String lookup(String value) {
                return value;
            }
        }
    }
}
