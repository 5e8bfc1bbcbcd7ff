/*
 * Copies the text in an item's method field to the clipboard when it contains at least one of two
 * marker strings. It then shows a toast once the clipboard reads back non-empty text.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.RatingDao;

import org.jsoup.Jsoup;

class CopyClickListener implements View.OnClickListener {

    /**
     * Index into adapter.items; it is fixed when the listener is created.
     */
    final int position;

    final DownloadAdapter adapter;

    CopyClickListener(DownloadAdapter downloadAdapter, int i) {
        this.adapter = downloadAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View it) {
        try {
            String url = this.adapter.items.get(this.position).getMethod();
            if (url != null) {
                // Null, empty or marker-free text is ignored without any feedback.
                if ((!url.isEmpty()) && (url.contains(DownloadRepository.decodeString("")) || url.contains(RatingDao.marker("")))) {
                    String m = url;
                    // When both markers are present, the text is parsed as HTML and only its
                    // visible text is copied; with one marker the raw string is copied.
                    if (url.contains(DownloadRepository.decodeString("")) && url.contains(RatingDao.marker(""))) {
                        m = Jsoup.parse(url).text();
                    }
                    Object clipSystemService = this.adapter.activity.getSystemService(DownloadRepository.decodeString(""));
                    ClipboardManager clipBoard = (ClipboardManager) clipSystemService;
                    clipBoard.setPrimaryClip(ClipData.newPlainText(RatingDao.marker(""), m));
                    // Reads the clip back, so the toast shows only when the clipboard really holds
                    // text.
                    String content = clipBoard.getPrimaryClip().getItemAt(0).getText().toString();
                    if (content != null) {
                        if (!content.isEmpty()) {
                            Toast.makeText(this.adapter.activity, DownloadRepository.decodeString(""), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception fileDeleted) {
                fileDeleted.printStackTrace();
            }
        }
    }
}
