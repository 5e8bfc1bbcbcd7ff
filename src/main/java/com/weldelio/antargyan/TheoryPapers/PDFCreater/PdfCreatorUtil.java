package com.weldelio.antargyan.TheoryPapers.PDFCreater;

// Holds hidden strings of the app: each method hands back the text it is given.
public class PdfCreatorUtil {

    public static String decode(String value) {
        return value;
    }
}
