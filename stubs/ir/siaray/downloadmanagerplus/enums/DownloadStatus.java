// Stand-in for the DownloadManagerPlus library, which no registry serves: the state of a
// download, with the value of the matching android.app.DownloadManager status (0 = none,
// 32 = canceled, which the system manager has no status for).
package ir.siaray.downloadmanagerplus.enums;

import android.app.DownloadManager;

public enum DownloadStatus {
    NONE(0),
    PENDING(DownloadManager.STATUS_PENDING),
    RUNNING(DownloadManager.STATUS_RUNNING),
    PAUSED(DownloadManager.STATUS_PAUSED),
    SUCCESSFUL(DownloadManager.STATUS_SUCCESSFUL),
    FAILED(DownloadManager.STATUS_FAILED),
    CANCELED(32);

    private final int value;

    DownloadStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The status for a DownloadManager COLUMN_STATUS value. */
    public static DownloadStatus fromManagerStatus(int status) {
        for (DownloadStatus s : values()) {
            if (s.value == status) {
                return s;
            }
        }
        return NONE;
    }
}
