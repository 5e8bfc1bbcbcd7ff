// Stand-in for the DownloadManagerPlus library, which no registry serves: its debug log,
// written to android.util.Log.
package ir.siaray.downloadmanagerplus.utils;

public final class Log {

    private static final String TAG = "DownloadManagerPlus";

    private Log() {
    }

    public static void print(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }
}
