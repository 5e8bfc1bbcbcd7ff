/*
 * Copies one adapter item's text to the system clipboard and shows a long toast once the clipboard
 * reads back non-empty text. The text is copied only if it contains at least one of two marker
 * substrings. When it contains both, it is parsed as HTML with Jsoup and only its readable text is
 * copied.
 */
package com.weldelio.antargyan.ModuleDownload;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.PrefKeys;
import com.weldelio.antargyan.crypto.PaddedCipher;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

class CopyTextClickListener implements View.OnClickListener {

    final DownloadAdapter2 adapter;
    /**
     * Index into the adapter's downloadItems2 list, fixed when the listener is built, so the item
     * is looked up at click time.
     */
    final int position;

    CopyTextClickListener(DownloadAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            String text = adapter.downloadItems2.get(position).getMethod();
            if (text != null && !text.isEmpty() &&
                    (text.contains(PrefKeys.decodeString("")) ||
                    text.contains(PaddedCipher.decodeString("")))) {
                String copiedText;
                // Both markers present means the text is treated as markup, so tags are stripped.
                // One marker alone copies the raw text unchanged.
                if (text.contains(PrefKeys.decodeString("")) &&
                        text.contains(PaddedCipher.decodeString("")))
                {
                    Document document = Jsoup.parse(text);
                    copiedText = document.text();
                }
                else {
                    copiedText = text;
                }
                ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(PrefKeys.decodeString(""));
                ClipData clip = ClipData.newPlainText(PaddedCipher.decodeString(""), copiedText);
                clipboard.setPrimaryClip(clip);
                // Reading the clip back makes the toast depend on what the clipboard actually
                // holds. A missing clip or missing text throws, and the catch only prints it.
                ClipData primaryClip = clipboard.getPrimaryClip();
                ClipData.Item clipItem = primaryClip.getItemAt(0);
                String clipText = clipItem.getText().toString();
                if (clipText != null && !clipText.isEmpty()) {
                    Toast.makeText(adapter.activity, PrefKeys.decodeString(""), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
