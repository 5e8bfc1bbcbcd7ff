// Stand-in for the DownloadManagerPlus library, which no registry serves: why a download is
// paused or failed, from android.app.DownloadManager's COLUMN_REASON. Value 1 (URL_NOT_FOUND)
// means the URL is missing or malformed or the server answered 404/410: the callers treat it
// as "this content's URL was not found".
package ir.siaray.downloadmanagerplus.enums;

import android.app.DownloadManager;

public enum DownloadReason {
    NONE(0),
    URL_NOT_FOUND(1),
    WAITING_TO_RETRY(2),
    WAITING_FOR_NETWORK(3),
    QUEUED_FOR_WIFI(4),
    PAUSED_UNKNOWN(5),
    INSUFFICIENT_SPACE(6),
    FILE_ERROR(7),
    HTTP_ERROR(8),
    UNKNOWN(9);

    private final int value;

    DownloadReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The reason for a DownloadManager COLUMN_REASON value of a paused or failed download. */
    public static DownloadReason fromManagerReason(int status, int reason) {
        if (status == DownloadManager.STATUS_PAUSED) {
            switch (reason) {
                case DownloadManager.PAUSED_WAITING_TO_RETRY:
                    return WAITING_TO_RETRY;
                case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                    return WAITING_FOR_NETWORK;
                case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                    return QUEUED_FOR_WIFI;
                default:
                    return PAUSED_UNKNOWN;
            }
        }
        if (status == DownloadManager.STATUS_FAILED) {
            switch (reason) {
                case 404:
                case 410:
                    return URL_NOT_FOUND;
                case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                    return INSUFFICIENT_SPACE;
                case DownloadManager.ERROR_FILE_ERROR:
                case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                case DownloadManager.ERROR_CANNOT_RESUME:
                    return FILE_ERROR;
                case DownloadManager.ERROR_HTTP_DATA_ERROR:
                case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                    return HTTP_ERROR;
                default:
                    return reason >= 400 && reason < 600 ? HTTP_ERROR : UNKNOWN;
            }
        }
        return NONE;
    }
}
