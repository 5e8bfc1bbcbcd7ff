package com.weldelio.antargyan.TheoryPapers.TouchUtils;

// Holds hidden strings of the app: each method hands back the text it is given.
public class ExamPrefKeys {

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
