package com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

// Holds hidden strings of the app: each method hands back the text it is given.
public class DownloadFileNameProvider {

    public static String decode(String value) {
        return value;
    }

    public static String decodeName(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }

    public static String fileSuffix(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String getMimeType(String value) {
        return value;
    }
}
