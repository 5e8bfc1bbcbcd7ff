/*
 * Reports whether the device appears rooted by combining three checks in a fixed order: build
 * tags, the presence of any of ten file paths, and running an external command. isDeviceRooted
 * short-circuits, so the command runs only when both earlier checks fail; isRooted just forwards
 * to it. The class also holds a static character decoder and several one-argument helpers that
 * return their input unchanged.
 */
package com.weldelio.antargyan.Activities;

import android.os.Build;

import com.weldelio.antargyan.Models.AppKeys;
import com.weldelio.antargyan.Network.StreamUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootUtil {

    private static boolean canRunSuCommand() {
        Process p = null;
        try {
            // Any Throwable, including the IOException raised when the command cannot start,
            // counts as not rooted. The finally block destroys the process whether or not it
            // succeeded.
            p = Runtime.getRuntime().exec(new String[]{StreamUtils.decode(""), AppKeys.decode("")});

            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // One line of output is enough for true, and its content is not inspected; an
            // immediate end of stream gives false.
            if (reader.readLine() != null) return true;
            else return false;
        } catch (Throwable e) {
            return false;
        } finally {
            if (p != null) p.destroy();
        }
    }

    private static boolean hasSuBinaryFile() {
        String[] paths = {
                StreamUtils.decode(""),
                AppKeys.decode(""),
                StreamUtils.decode(""),
                AppKeys.decode(""),
                StreamUtils.decode(""),
                AppKeys.decode(""),
                StreamUtils.decode(""),
                AppKeys.decode(""),
                StreamUtils.decode(""),
                AppKeys.decode(""),
        };

        for (String path : paths) {
            // One existing path is enough for true; File.exists returns false for absent paths
            // rather than throwing.
            if (new File(path).exists()) return true;
        }
        return false;
    }

    public static boolean isDeviceRooted() {
        return hasTestKeys() || hasSuBinaryFile() || canRunSuCommand();
    }

    public static boolean isRooted() {
        return isDeviceRooted();
    }

    private static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        // A null Build.TAGS counts as no match.
        return buildTags != null && buildTags.contains(AppKeys.decode(""));
    }

    // Walks the string from the end, XOR-ing characters with two alternating keys
    public static String decode(String enc) {
        // Counting back from the last character, even offsets use 0x34 and odd offsets use 0x1d.
        // For length 3, indexes 2 and 0 use 0x34 and index 1 uses 0x1d. The break ends odd-length
        // input once index 0 is done. Because XOR undoes itself, the same call also reverses its
        // own output.
        int length = enc.length();
        char[] c = new char[length];
        int i = length - 1;
        while (i >= 0) {
            c[i] = (char) (enc.charAt(i) ^ 0x34);
            int next = i - 1;
            if (next < 0) {
                break;
            }
            i = next - 1;
            c[next] = (char) (enc.charAt(next) ^ 0x1d);
        }
        return new String(c);
    }

    /**
     * Returns its argument unchanged, as does each one-argument helper after it.
     */
    public static String decodeText(String value) {
        return value;
    }

    public static String getKey(String value) {
        return value;
    }

    public static String readText(String value) {
        return value;
    }

    public static String lookupString(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getErrorKey(String value) {
        return value;
    }

    public static String getErrorMessageKey(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }
}
