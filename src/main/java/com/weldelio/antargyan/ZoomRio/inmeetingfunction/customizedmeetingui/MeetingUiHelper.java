package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui;

// Holds hidden strings of the app: each method hands back the text it is given.
public class MeetingUiHelper {

    public static class JsonKeys {

        public static String decode(String value) {
            return value;
        }

        public static String decryptText(String value) {
            return value;
        }

        public static String key(String value) {
            return value;
        }

        public static String text(String value) {
            return value;
        }
    }
}
