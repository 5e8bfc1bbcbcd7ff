// Stand-in for the DownloadManagerPlus library, which no registry serves: why an action on a
// download (here: deleting it) failed, handed to ActionListener.onFailure.
package ir.siaray.downloadmanagerplus.enums;

public enum Errors {
    /** No download is known for the token. */
    DOWNLOAD_NOT_FOUND,
    /** The system DownloadManager did not remove the download. */
    DELETE_FAILED
}
