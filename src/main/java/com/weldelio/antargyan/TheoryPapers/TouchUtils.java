package com.weldelio.antargyan.TheoryPapers;

// Holds hidden strings of the app: each method hands back the text it is given.
public class TouchUtils {

    public static class ExamPrefKeys {

        public static String ALLATORIxDEMO(String value) {
            return value;
        }

        public static String decode(String value) {
            return value;
        }

        public static String decodeString(String value) {
            return value;
        }

        public static String decodeText(String value) {
            return value;
        }

        public static String get(String value) {
            return value;
        }

        public static String key(String value) {
            return value;
        }

        public static String lookup(String value) {
            return value;
        }

        public static String resolveKey(String value) {
            return value;
        }
    }

    public static class IntentActions {

        public static String ACTION(String value) {
            return value;
        }
    }

    public static class LockableScrollView {

    }

    public static class ScrollTouchListener {

    }

    public static class TouchStringDecoder {

        public static String decode(String value) {
            return value;
        }
    }

    public static class TouchStrings {

        public static String decode(String value) {
            return value;
        }
    }

    public static class TouchText {

        public static String decode(String value) {
            return value;
        }
    }
}
