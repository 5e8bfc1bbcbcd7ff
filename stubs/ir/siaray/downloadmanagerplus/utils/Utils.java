// Stand-in for the DownloadManagerPlus library, which no registry serves: size formatting.
package ir.siaray.downloadmanagerplus.utils;

import java.util.Locale;

public final class Utils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private Utils() {
    }

    /** A byte count as text with a 1024-based unit, e.g. 1536 -> "1.5 KB". */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        int unit = (int) (Math.log10(size) / Math.log10(1024));
        unit = Math.min(unit, UNITS.length - 1);
        double value = size / Math.pow(1024, unit);
        return String.format(Locale.US, unit == 0 ? "%.0f %s" : "%.1f %s", value, UNITS[unit]);
    }
}
