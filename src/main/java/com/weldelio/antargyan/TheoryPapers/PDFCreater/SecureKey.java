package com.weldelio.antargyan.TheoryPapers.PDFCreater;

// Holds hidden strings of the app: each method hands back the text it is given.
public class SecureKey {

    public static String secureKey(String value) {
        return value;
    }
}
