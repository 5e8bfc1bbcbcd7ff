// Stand-in for the DownloadManagerPlus library, which no registry serves: the result of an
// action on a download (Downloader.deleteFile).
package ir.siaray.downloadmanagerplus.interfaces;

import ir.siaray.downloadmanagerplus.enums.Errors;

public interface ActionListener {

    void onSuccess();

    void onFailure(Errors errors);
}
