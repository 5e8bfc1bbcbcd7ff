// Stand-in for the DownloadManagerPlus library, which no registry serves: the progress of one
// download, called on the main thread. Sizes are in bytes, percent is 0..100, speed is in
// kilobytes per second. The order of the byte counts is the one the callers display.
package ir.siaray.downloadmanagerplus.interfaces;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.model.DownloadItem;

public interface DownloadListener {

    void onPending(int percent, int totalBytes, int downloadedBytes, DownloadItem item);

    void onRunning(int percent, int totalBytes, int downloadedBytes, float speed, DownloadItem item);

    void onPause(int percent, DownloadReason reason, int totalBytes, int downloadedBytes, DownloadItem item);

    void onFail(int percent, DownloadReason reason, int totalBytes, int downloadedBytes, DownloadItem item);

    void onCancel(int totalBytes, int downloadedBytes, DownloadItem item);

    /** percent is 100. */
    void onComplete(int percent, DownloadItem item);
}
