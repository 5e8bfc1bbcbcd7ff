/*
 * Scores how likely the app is running on an emulator by testing Build properties, the OpenGL
 * renderer string and the existence of a folder on external storage against strings produced by
 * decode calls. isEmulator computes the score once per process, caches it in a static field and
 * compares it with a fixed threshold, while detect and isRunningOnEmulator only delegate to it.
 * deviceFingerprint joins device and GL details into one string that logDeviceInfo writes to the
 * debug log. The GL queries need a current GL context on the calling thread; without one
 * glGetString returns null.
 */
package com.weldelio.antargyan.Activities;

import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.weldelio.antargyan.Models.Choice;
import com.weldelio.antargyan.ZoomRio.ui.ApiClient;

import java.io.File;

public class EmulatorDetector {

    /**
     * Cached score, where -1 means not yet computed and any value of zero or more is reused as is
     * on later calls.
     */
    private static  int detectionScore = -1;

    private static final String EMPTY_TEXT = "";

    /**
     * Twelve Build-based groups each add 1 when any alternative in the group matches, while the GL
     * renderer check and the folder check add 10 each, so the score ranges from 0 to 32. For
     * example, four matching groups give 4 and return true, three give 3 and return false, and a
     * single renderer match already gives at least 10.
     */
    public static boolean isEmulator() {
        if (detectionScore < 0) {
            int score = 0;
            if (Build.PRODUCT.contains(ApiClient.decode("")) || Build.PRODUCT.contains(Choice.decode("")) || Build.PRODUCT.contains(ApiClient.decode("")) || Build.PRODUCT.contains(EMPTY_TEXT) || Build.PRODUCT.contains(Choice.decode("")) || Build.PRODUCT.contains(ApiClient.decode("")) || Build.PRODUCT.contains(Choice.decode("")) || Build.PRODUCT.contains(ApiClient.decode("")) || Build.PRODUCT.contains(Choice.decode(""))) {
                ++score;
            }
            if (Build.MANUFACTURER.equals(ApiClient.decode("")) || Build.MANUFACTURER.equals(Choice.decode("")) || Build.MANUFACTURER.contains(ApiClient.decode("")) || Build.MANUFACTURER.contains(Choice.decode("")) || Build.MANUFACTURER.contains(ApiClient.decode("")) || Build.MANUFACTURER.contains(Choice.decode(""))) {
                ++score;
            }
            if (Build.BRAND.equals(ApiClient.decode("")) || Build.BRAND.equals(Choice.decode("")) || Build.BRAND.equals(ApiClient.decode("")) || Build.BRAND.contains(Choice.decode(""))) {
                ++score;
            }
            // This group mixes an equality test on HARDWARE with tests on PRODUCT, so a match on
            // either field counts once for the whole group.
            if (EMPTY_TEXT.equals(Build.PRODUCT) || ApiClient.decode("").equals(Build.HARDWARE) || Build.PRODUCT.equals(Choice.decode("")) || Build.PRODUCT.contains(ApiClient.decode("")) || Build.PRODUCT.contains(Choice.decode(""))) {
                ++score;
            }
            if (Build.DEVICE.contains(ApiClient.decode("")) || Build.DEVICE.contains(Choice.decode("")) || Build.DEVICE.contains(ApiClient.decode("")) || Build.DEVICE.contains(Choice.decode("")) || Build.DEVICE.contains(ApiClient.decode("")) || Build.DEVICE.contains(Choice.decode("")) || Build.DEVICE.contains(ApiClient.decode("")) || Build.DEVICE.contains(Choice.decode(""))) {
                ++score;
            }
            if (Build.MODEL.equals(ApiClient.decode("")) || Build.MODEL.equals(EMPTY_TEXT) || Build.MODEL.contains(Choice.decode("")) || Build.MODEL.contains(ApiClient.decode("")) || Build.MODEL.contains(Choice.decode("")) || Build.MODEL.equals(ApiClient.decode("")) || Build.MODEL.equals(Choice.decode(""))) {
                ++score;
            }
            if (Build.HARDWARE.equals(ApiClient.decode("")) || Build.HARDWARE.equals(Choice.decode("")) || Build.HARDWARE.contains(ApiClient.decode("")) || Build.HARDWARE.contains(Choice.decode(""))) {
                ++score;
            }
            if (Build.FINGERPRINT.contains(ApiClient.decode("")) || Build.FINGERPRINT.contains(Choice.decode("")) || Build.FINGERPRINT.contains(ApiClient.decode("")) || Build.FINGERPRINT.contains(Choice.decode("")) || Build.FINGERPRINT.contains(ApiClient.decode("")) || Build.FINGERPRINT.contains(Choice.decode("")) || Build.FINGERPRINT.contains(ApiClient.decode("")) || Build.FINGERPRINT.contains(Choice.decode(""))) {
                ++score;
            }
            // MANUFACTURER is tested here together with MODEL, so it can add to the score both
            // here and in the manufacturer group above.
            if (Build.MODEL.contains(EMPTY_TEXT) || Build.MODEL.contains(ApiClient.decode("")) || Build.MODEL.contains(Choice.decode("")) || Build.MANUFACTURER.contains(ApiClient.decode(""))) {
                ++score;
            }
            if (Build.FINGERPRINT.startsWith(Choice.decode("")) || Build.FINGERPRINT.startsWith(ApiClient.decode(""))) {
                ++score;
            }
            // Concatenates fingerprint, device, model, brand, product, manufacturer, hardware and
            // CPU ABI and lowercases the result, so the checks below match text in any of these
            // fields regardless of case; insert at 0 on an empty builder acts like an append.
            String stringBuild = new StringBuilder().insert(0, Build.FINGERPRINT).append(Build.DEVICE).append(Build.MODEL).append(Build.BRAND).append(Build.PRODUCT).append(Build.MANUFACTURER).append(Build.HARDWARE).append(Build.CPU_ABI).toString().toLowerCase();
            if (stringBuild.contains(Choice.decode(""))|| stringBuild.contains(ApiClient.decode("")) || stringBuild.contains(Choice.decode("")) || stringBuild.contains(ApiClient.decode("")) || stringBuild.contains(Choice.decode("")) || stringBuild.contains(ApiClient.decode("")) || stringBuild.contains(Choice.decode("")) || stringBuild.contains(ApiClient.decode(""))) {
                ++score;
            }
            // Besides the prefix tests on BRAND and DEVICE, this group searches the combined
            // lowercase string again, so it can score together with the previous group.
            if (Build.BRAND.startsWith(Choice.decode("")) || Build.DEVICE.startsWith(ApiClient.decode("")) || stringBuild.contains(Choice.decode("")) || stringBuild.contains(ApiClient.decode("")) || stringBuild.contains(Choice.decode("")) || stringBuild.contains(ApiClient.decode("")) || stringBuild.contains(Choice.decode("")) || stringBuild.contains(ApiClient.decode(""))) {
                ++score;
            }
            // Guarded so that a GL error only prints a trace and scoring continues; a null
            // renderer, as happens without a GL context, adds nothing.
            try {
                String opengl = GLES20.glGetString(GLES20.GL_RENDERER);
                if (opengl != null) {
                    if (opengl.contains(Choice.decode("")) || opengl.contains(ApiClient.decode(""))){
                        // Weighted at 10 so that this signal on its own exceeds the threshold of
                        // 3.
                        score = score + 10;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Path is the external storage root followed by two decoded segments, joined with
                // the platform separator.
                File sharedFolder = new File(new StringBuilder().insert(0, Environment.getExternalStorageDirectory().toString()).append(File.separatorChar).append(Choice.decode("")).append(File.separatorChar).append(ApiClient.decode("")).toString());
                if (sharedFolder.exists()) {
                    score = score + 10;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored so that later calls skip every check and go straight to the threshold test.
            detectionScore = score;
        }
        // A score above 3 is treated as an emulator
        if (detectionScore > 3) {
            return true;
        } else
            return false;
    }

    public static boolean detect() {
        return isEmulator();
    }

    public static boolean isRunningOnEmulator() {
        return isEmulator();
    }

    /**
     * Values are separated by decoded strings, and a null GL string is appended as the text "null"
     * by StringBuilder, so the call does not fail without a GL context.
     */
    public static String deviceFingerprint() {
        return new StringBuilder().insert(0, Choice.decode("")).append(Build.PRODUCT).append(ApiClient.decode("")).append(Build.MANUFACTURER).append(Choice.decode("")).append(Build.BRAND).append(ApiClient.decode("")).append(Build.DEVICE).append(Choice.decode("")).append(Build.MODEL).append(ApiClient.decode("")).append(Build.HARDWARE).append(Choice.decode("")).append(Build.FINGERPRINT).append(ApiClient.decode("")).append(Build.TAGS).append(Choice.decode("")).append(GLES20.glGetString(GLES20.GL_RENDERER)).append(ApiClient.decode("")).append(GLES20.glGetString(GLES20.GL_VENDOR)).append(Choice.decode("")).append(GLES20.glGetString(GLES20.GL_VERSION)).append(ApiClient.decode("")).append(GLES20.glGetString(GLES20.GL_EXTENSIONS)).append(Choice.decode("")).toString();
    }

    /**
     * Builds the fingerprint on each call, including the GL queries, and logs it under the
     * EMPTY_TEXT tag.
     */
    public static void logDeviceInfo() {
        Log.d(EMPTY_TEXT, deviceFingerprint());
    }
}
