/*
 * Copies the text of one row of RecordSyncAdapter's items to the system clipboard when a view is
 * clicked, and confirms with a long toast. The row is fixed by position at construction, and
 * owner.items is read at click time, so the copied text reflects the list at that moment.
 */
package com.weldelio.antargyan.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.weldelio.antargyan.Models.UserAccount;
import com.weldelio.antargyan.TheoryPapers.PDFCreater.CollageBuilder;

import org.jsoup.Jsoup;

class CopyClickListener implements View.OnClickListener {
    final RecordSyncAdapter owner;
    final int position;


    @Override
    public void onClick(View v) {
        try {

            String htmlContent = owner.items.get(position).getText();

            // Null or empty text copies nothing and shows no toast.
            if (htmlContent == null || htmlContent.isEmpty()) {
                return;

            }
            // Copying happens only when the text contains at least one of two decoded markers.
            // When both markers are present, Jsoup parses the content and only its visible text is
            // copied; otherwise the raw string is copied unchanged.
            if (htmlContent.contains(UserAccount.decodeLabel("")) || htmlContent.contains(CollageBuilder.decodeValue(""))) {
                String plainText = htmlContent;
                if (htmlContent.contains(UserAccount.decodeLabel("")) && htmlContent.contains(CollageBuilder.decodeValue(""))) {
                    plainText = Jsoup.parse(htmlContent).text();
                }

                ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService(UserAccount.decodeLabel(""));
                ClipData clip = ClipData.newPlainText(CollageBuilder.decodeValue(""), plainText);
                clipboard.setPrimaryClip(clip);

                // The clip is read back, and the toast is shown only if non-empty text returned.
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                String copiedText = item.getText().toString();
                if (copiedText == null || copiedText.isEmpty()) {
                    return;
                }
                Toast.makeText(owner.activity, UserAccount.decodeLabel(""), Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            // Any failure, such as a position outside the list or no primary clip, is printed and
            // otherwise ignored.
            e.printStackTrace();
        }

    }

    CopyClickListener(RecordSyncAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

}
