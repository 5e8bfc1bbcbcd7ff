// Stand-in for the DownloadManagerPlus library, which no registry serves: what the library
// keeps about one download (its token, URL, target folder, listener, progress and state).
// The app's Models/DownloadJob extends it.
package ir.siaray.downloadmanagerplus.model;

import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;

public class DownloadItem {

    private String token;
    private String uri;
    private String destinationDir;
    private DownloadListener listener;
    private int percent;
    private DownloadStatus downloadStatus = DownloadStatus.NONE;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getDestinationDir() {
        return destinationDir;
    }

    public void setDestinationDir(String destinationDir) {
        this.destinationDir = destinationDir;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
