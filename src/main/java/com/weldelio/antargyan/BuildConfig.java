package com.weldelio.antargyan;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.weldelio.antargyan";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 70;
    public static final String VERSION_NAME = "70.0";

    // Decodes by XOR-ing characters from the end with alternating keys 0x6e and 0x24.
    public static String decode(String obfuscatedString) {
        String asKey16 = obfuscatedString;
        char [] asKey42 = new char[asKey16.length ()];
        for (int seedInvert = asKey16.length() - 1; seedInvert >= 0; seedInvert--) {
            asKey42[seedInvert] = (char) (asKey16.charAt(seedInvert) ^ 110);
            if (--seedInvert < 0) {
                break;
            }
            asKey42[seedInvert] = (char) (asKey16.charAt(seedInvert) ^ '$');
        }
        return new String(asKey42);
    }
}
